/*
 * A serializable record of one quiz outcome. missList may be left out of the input; it then
 * decodes as null.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class QuizResult(
    val quizId: String,
    val score: Int,
    val isPass: Boolean,
    val correctCount: Int,
    val questionCount: Int,
    val missList: List<QuizMissItem>? = null,
)
