package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

/**
 * 练习进度。
 */
@Serializable
data class QuizProgress(
    val currentQuestionSeq: Int = 1,
    val answeredCount: Int = 0
)
