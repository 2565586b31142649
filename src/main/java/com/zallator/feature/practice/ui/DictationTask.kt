/*
 * Holds one dictation word: character, audio text, optional translation and audio URL.
 */
package com.zallator.feature.practice.ui

data class DictationTask(
    val wordId: String,
    val character: String,
    val translationEn: String?,
    val audioUrl: String?,
    val audioText: String,
)
