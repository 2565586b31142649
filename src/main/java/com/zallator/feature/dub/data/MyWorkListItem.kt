package com.zallator.feature.dub.data

import kotlinx.serialization.Serializable

/**
 * “我的成绩”列表项。
 */
@Serializable
data class MyWorkListItem(
    val workId: String,
    val materialId: String,
    val title: String? = null,
    val coverUrl: String? = null,
    val status: String? = null,
    val overallScore: Double? = null,
    val sentenceCount: Int? = null,
    val assessedCount: Int? = null,
    val createdTime: String? = null,
    val completedTime: String? = null
)
