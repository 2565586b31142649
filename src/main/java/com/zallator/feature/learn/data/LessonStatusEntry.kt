/*
 * Serializable record pairing a lesson's id and HSK level with its status text.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class LessonStatusEntry(
    val lessonId: String,
    val hskLevel: Int,
    val status: String,
)
