/*
 * Serializable route holding one string quiz ID; data-class equality compares only that ID.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class QuizIntroRoute(
    val quizId: String,
)
