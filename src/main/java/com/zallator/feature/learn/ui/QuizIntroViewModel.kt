/*
 * Loads a quiz's intro and, on start, creates a quiz attempt, publishing its id as the Started
 * state. Both actions launch in viewModelScope and write one state flow, so whichever finishes
 * last decides what is shown, and a failure in either replaces the state with Error.
 */
package com.zallator.feature.learn.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.feature.learn.data.CourseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Quiz 规则页：加载介绍并创建作答。 */
@HiltViewModel
class QuizIntroViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: CourseRepository,
) : ViewModel() {
    /**
     * Construction fails with IllegalStateException when the saved state has no quizId.
     */
    private val quizId: String = checkNotNull(savedStateHandle["quizId"])

    private val _state = MutableStateFlow<QuizIntroState>(QuizIntroState.Loading)
    val state: StateFlow<QuizIntroState> = _state.asStateFlow()

    fun load() {
        viewModelScope.launch {
            _state.value = QuizIntroState.Loading
            try {
                _state.value = QuizIntroState.Data(repository.getQuizIntro(quizId))
            } catch (e: Exception) {
                _state.value = QuizIntroState.Error(e.message)
            }
        }
    }

    /**
     * Unlike load, no Loading state is set; the current state stays until creation succeeds or
     * fails.
     */
    fun start() {
        viewModelScope.launch {
            try {
                val attempt = repository.createQuizAttempt(quizId)
                _state.value = QuizIntroState.Started(attempt.attemptId)
            } catch (e: Exception) {
                _state.value = QuizIntroState.Error(e.message)
            }
        }
    }
}
