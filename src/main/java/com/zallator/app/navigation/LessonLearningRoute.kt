/*
 * Serializable route holding one session id string; as a data class, two routes are equal when
 * their ids match.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable data class LessonLearningRoute(val sessionId: String)
