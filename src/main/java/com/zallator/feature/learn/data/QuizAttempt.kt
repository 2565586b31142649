package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

/** 进行中的 quiz attempt。 */
@Serializable
data class QuizAttempt(
    val attemptId: String,
    val quizType: QuizType? = null,
    val hskLevel: Int? = null,
    val unitTitleZh: String? = null,
    val questionCount: Int = 0,
    val progress: QuizProgress = QuizProgress(),
    val currentQuestion: QuizQuestion? = null,
)
