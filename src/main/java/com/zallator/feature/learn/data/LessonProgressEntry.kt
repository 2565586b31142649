/*
 * Serializable record of one lesson's identity, HSK level, catalog status and optional progress
 * percent.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer that encodes and decodes each entry.
 */
@Serializable
data class LessonProgressEntry(
    val lessonId: String,
    val hskLevel: Int,
    val lessonNo: Int,
    val status: CatalogStatus,
    /** 本课进度百分比；缺省为 null。 */
    val lessonProgressPercent: Int? = null,
)
