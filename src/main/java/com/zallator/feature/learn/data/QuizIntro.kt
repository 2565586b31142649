/*
 * Serializable description of one quiz: its type, level, optional unit titles, size, pass
 * threshold and history.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be missing from decoded input without failing.
 */
@Serializable
data class QuizIntro(
    val quizId: String,
    val quizType: QuizType,
    val hskLevel: Int,
    val unitTitleZh: String? = null,
    val unitTitleEn: String? = null,
    val questionCount: Int,
    val passThreshold: Double,
    val history: QuizHistory? = null
)
