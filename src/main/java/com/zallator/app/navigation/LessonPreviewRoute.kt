/*
 * Serializable route holding one lesson id string, with a serializer generated by
 * kotlinx.serialization.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable data class LessonPreviewRoute(val lessonId: String)
