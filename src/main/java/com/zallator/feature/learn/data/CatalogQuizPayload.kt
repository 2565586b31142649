/*
 * Holds one quiz's catalog data; only quizId and quizType are required.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

/**
 * Optional fields missing from the input decode to their null defaults.
 */
@Serializable
data class CatalogQuizPayload(
    val quizId: String,
    val quizType: String,
    val status: QuizEntryStatus? = null,
    val score: Int? = null,
    val passThreshold: Int? = null,
    val questionCount: Int? = null,
    val lockReason: String? = null,
    val passedAt: String? = null,
)
