/*
 * Drives one quiz attempt, named by the attemptId saved-state argument, through the states
 * published on state. restore loads the attempt and shows its current question. answer sends the
 * chosen index and moves to Judged. advance fetches the attempt again to reach the next question
 * or Completed. The screen must call restore first, because the state stays Loading until then.
 */
package com.zallator.feature.learn.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zallator.core.ui.audio.AudioPlayer
import com.zallator.core.ui.audio.TtsSpeaker
import com.zallator.feature.learn.data.CourseRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class QuizAnswerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: CourseRepository,
    private val audioPlayer: AudioPlayer,
    private val ttsSpeaker: TtsSpeaker
) : ViewModel() {

    /**
     * Read once at construction; if the argument is missing, checkNotNull throws and the ViewModel
     * cannot be created.
     */
    private val attemptId: String = checkNotNull(savedStateHandle["attemptId"])

    private val _state = MutableStateFlow<QuizAnswerState>(QuizAnswerState.Loading)
    val state: StateFlow<QuizAnswerState> = _state.asStateFlow()

    /** The answer being sent; another answer waits until it has returned. */
    private var answerJob: Job? = null

    fun restore() {
        viewModelScope.launch {
            _state.value = QuizAnswerState.Loading
            try {
                val attempt = repository.getQuizAttempt(attemptId)
                val question = attempt.currentQuestion
                // A null currentQuestion maps to Completed rather than Error.
                _state.value = if (question != null) QuizAnswerState.Answering(attempt, question)
                else QuizAnswerState.Completed(attemptId)
            } catch (e: Exception) {
                _state.value = QuizAnswerState.Error(e.message)
            }
        }
    }

    // 作答态下播放当前题目的 audioUrl（非空白时）。
    fun playCurrentAudio() {
        // This is null in every other state, including Judged, so audio plays only while a
        // question awaits an answer.
        val url = (state.value as? QuizAnswerState.Answering)?.question?.audioUrl
        if (!url.isNullOrBlank()) audioPlayer.play(url)
    }

    fun answer(selectedIndex: Int) {
        val current = _state.value as? QuizAnswerState.Answering ?: return
        // The state stays Answering while the request runs, so only this job check stops a second
        // tap from sending another answer.
        if (answerJob?.isActive == true) return
        answerJob = viewModelScope.launch {
            try {
                val result = repository.answerQuiz(
                    attemptId, current.question.questionSeq, selectedIndex
                )
                // Attempt and question come from the answering state; the repository result
                // supplies only correctness and the correct index.
                _state.value = QuizAnswerState.Judged(
                    attempt = current.attempt,
                    question = current.question,
                    correct = result.correct,
                    correctIndex = result.correctIndex,
                    selectedIndex = selectedIndex
                )
            } catch (e: Exception) {
                _state.value = current // 判题失败回到作答态可重试
            }
        }
    }

    // 仅 Judged 态可前进：重新拉取 attempt 的 currentQuestion；
    // currentQuestion 为 null → Completed。
    fun advance() {
        if (_state.value !is QuizAnswerState.Judged) return
        // No Loading is set here, so Judged stays on screen until the new fetch finishes.
        viewModelScope.launch {
            try {
                val attempt = repository.getQuizAttempt(attemptId)
                val question = attempt.currentQuestion
                _state.value = if (question != null) QuizAnswerState.Answering(attempt, question)
                else QuizAnswerState.Completed(attemptId)
            } catch (e: Exception) {
                _state.value = QuizAnswerState.Error(e.message)
            }
        }
    }
}
