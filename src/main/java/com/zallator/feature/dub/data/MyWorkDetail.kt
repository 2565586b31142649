package com.zallator.feature.dub.data

import kotlinx.serialization.Serializable

/** 作品详情 */
@Serializable
data class MyWorkDetail(
    val workId: String,
    val materialId: String? = null,
    val title: String? = null,
    val coverUrl: String? = null,
    val status: String? = null,
    val overallScore: Double? = null,
    val accuracyScore: Double? = null,
    val fluencyScore: Double? = null,
    val completenessScore: Double? = null,
    val sentenceCount: Int? = null,
    val assessedCount: Int? = null,
    val createdTime: String? = null,
    val completedTime: String? = null,
    val videoMixStatus: String? = null,
    val videoUrl: String? = null,
    val audioUrl: String? = null,
    val sentences: List<MyWorkSentence>? = null,
    val weakVocabularies: List<MyWorkWeakVocabulary>? = null,
)
