/*
 * Result view model states: loading, the loaded LessonResult, or an error whose message may be
 * null.
 */
package com.zallator.feature.learn.ui

import com.zallator.feature.learn.data.LessonResult

sealed interface LessonResultState {
    data object Loading : LessonResultState
    data class Data(val result: LessonResult) : LessonResultState
    data class Error(val message: String?) : LessonResultState
}
