/*
 * Serializable body that DictationApi.record posts for one dictation attempt.
 */
package com.zallator.feature.practice.data

import kotlinx.serialization.Serializable

@Serializable
data class DictationRecordBody(
    val wordId: String,
    val mode: String,
    val score: Int,
    val isCorrect: Int,
    val practicedTime: String,
)
