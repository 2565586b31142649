/*
 * Serializable lesson identity and title, without the status or progress fields.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class CatalogLessonPayload(
    val lessonId: String,
    val lessonNo: Int,
    val title: String,
)
