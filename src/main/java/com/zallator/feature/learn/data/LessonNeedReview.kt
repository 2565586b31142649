package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

/**
 * 阶段卡点识别：候选快照。
 * - [alreadyInFlashcard]：该字/词/句式已经在智能闪卡池里。
 */
@Serializable
data class LessonNeedReview(
    val type: KnowledgeCardType,
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val alreadyInFlashcard: Boolean = false,
)
