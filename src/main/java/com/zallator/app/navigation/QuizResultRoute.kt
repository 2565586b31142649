/*
 * Serializable navigation route whose only argument is a quiz attempt's identifier string.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class QuizResultRoute(
    val attemptId: String
)
