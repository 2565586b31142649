package com.zallator.core.data.flashcard

import kotlinx.serialization.Serializable

/**
 * 复习完成响应
 */
@Serializable
data class ReviewCompleteResponse(
    val learnedCount: Int = 0,
    val needReviewCount: Int = 0,
    val totalCount: Int = 0
)
