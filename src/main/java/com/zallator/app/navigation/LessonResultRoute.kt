/*
 * Serializable data class carrying one required session identifier string, with no default.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class LessonResultRoute(
    val sessionId: String,
)
