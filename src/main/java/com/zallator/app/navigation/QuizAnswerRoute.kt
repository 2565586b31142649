/*
 * Serializable route holding one string attempt ID; data-class equality compares only that ID.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class QuizAnswerRoute(
    val attemptId: String,
)
