/*
 * Serializable question identified by questionId and typed by CourseMode; every other field,
 * including the options list, is nullable and defaults to null when missing.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class CourseQuestion(
    val questionId: String,
    val questionType: CourseMode,
    val stem: String? = null,
    val stemPinyin: String? = null,
    val audioUrl: String? = null,
    val options: List<String>? = null
)
