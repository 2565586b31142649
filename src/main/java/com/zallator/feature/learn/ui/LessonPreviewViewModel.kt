/*
 * Loads a lesson preview for the lessonId held in saved state, and starts a learning session for
 * that lesson, publishing each outcome as a LessonPreviewState through state. Neither action runs
 * until load or startLearning is called. Both launch in viewModelScope and write the same flow, so
 * whichever finishes last sets what observers see.
 */
package com.zallator.feature.learn.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zallator.core.network.ApiException
import com.zallator.feature.learn.data.CourseRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LessonPreviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: CourseRepository,
) : ViewModel() {

    /**
     * Throws IllegalStateException when the view model is built if saved state has no lessonId.
     */
    private val lessonId: String = checkNotNull(savedStateHandle["lessonId"])

    private val _state = MutableStateFlow<LessonPreviewState>(LessonPreviewState.Loading)
    val state: StateFlow<LessonPreviewState> = _state.asStateFlow()

    fun load() {
        viewModelScope.launch {
            _state.value = LessonPreviewState.Loading
            try {
                val preview = repository.getLessonPreview(lessonId)
                _state.value = LessonPreviewState.Data(preview)
            } catch (e: Exception) {
                // An ApiException with code 403 becomes Locked instead of Error; any other failure
                // keeps its message, which may be null.
                if (e is ApiException && e.code == 403) {
                    _state.value = LessonPreviewState.Locked
                } else {
                    _state.value = LessonPreviewState.Error(e.message)
                }
            }
        }
    }

    /**
     * Unlike load, this does not set Loading first, so the previous state stays visible until the
     * call returns.
     */
    fun startLearning() {
        viewModelScope.launch {
            try {
                val session = repository.createSession(lessonId)
                _state.value = LessonPreviewState.SessionCreated(session.sessionId)
            } catch (e: Exception) {
                // A failed session start shows Error, like a failed load.
                _state.value = LessonPreviewState.Error(e.message)
            }
        }
    }
}
