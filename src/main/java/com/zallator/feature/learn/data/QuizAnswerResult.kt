/*
 * Serializable outcome holding correctness and the correct index; next is null when absent from
 * decoded input.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class QuizAnswerResult(
    val correct: Boolean,
    val correctIndex: Int,
    val next: QuizNext? = null,
)
