/*
 * Serializable record of completed versus total modes and an overall percent.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class LessonProgress(
    val completedModes: Int,
    val totalModes: Int,
    val overallPercent: Int,
)
