/*
 * Serializable form of a catalog unit that also carries its lessons and an optional quiz.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

/**
 * Because of the defaults, input may omit lessons or quiz; they then decode as an empty list or
 * null.
 */
@Serializable
data class CatalogUnitPayload(
    val unitId: String,
    val unitNo: Int,
    val titleZh: String,
    val titleEn: String,
    val lessons: List<CatalogLessonPayload> = emptyList(),
    val quiz: CatalogQuizPayload? = null
)
