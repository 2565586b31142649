/*
 * Serializable record of a passed quiz; only quizId is required, and missing other fields decode
 * as null.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class PassedQuizEntry(
    val quizId: String,
    val quizType: String? = null,
    val score: Int? = null,
    val passedAt: String? = null
)
