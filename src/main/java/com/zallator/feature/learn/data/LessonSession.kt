/*
 * Serializable session state; progress and current question stay null unless supplied.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class LessonSession(
    val sessionId: String,
    val progress: QuestionProgress? = null,
    val currentQuestion: CourseQuestion? = null
)
