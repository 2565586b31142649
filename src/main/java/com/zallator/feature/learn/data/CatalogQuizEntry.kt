/*
 * Immutable record for one quiz in the catalog, where every field after status is optional and
 * defaults to null.
 */
package com.zallator.feature.learn.data

data class CatalogQuizEntry(
    val quizId: String,
    val quizType: String,
    val status: QuizEntryStatus,
    val score: Int? = null,
    val passThreshold: Int? = null,
    val questionCount: Int? = null,
    val lockReason: String? = null,
    val passedAt: String? = null,
    val nextUnitNo: Int? = null,
)
