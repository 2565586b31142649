/*
 * States the lesson preview view model publishes: loading, locked, the loaded preview, a newly
 * created session id, or an error message.
 */
package com.zallator.feature.learn.ui

import com.zallator.feature.learn.data.LessonPreview

sealed interface LessonPreviewState {
    data object Loading : LessonPreviewState
    data object Locked : LessonPreviewState
    data class Data(val preview: LessonPreview) : LessonPreviewState
    data class SessionCreated(val sessionId: String) : LessonPreviewState
    data class Error(val message: String?) : LessonPreviewState
}
