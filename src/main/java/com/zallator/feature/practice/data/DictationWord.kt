package com.zallator.feature.practice.data

import kotlinx.serialization.Serializable

/**
 * A single word entry for dictation practice.
 */
@Serializable
data class DictationWord(
    val wordId: String,
    val hanzi: String,
    val pinyin: String? = null,
    val translationEn: String? = null,
    val audioUrl: String? = null,
)
