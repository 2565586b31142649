package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

/**
 * 单道练习题。
 */
@Serializable
data class QuizQuestion(
    val questionSeq: Int,
    val questionType: String,
    val stem: String? = null,
    val audioUrl: String? = null,
    val options: List<String>? = null
)
