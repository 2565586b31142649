package com.zallator.core.data.flashcard

import kotlinx.serialization.Serializable

/**
 * 闪卡统计数据
 */
@Serializable
data class FlashcardStats(
    val learningCount: Int = 0,
    val masteredCount: Int = 0,
    val totalCount: Int = 0
)
