/*
 * Drives one lesson session through the LessonLearningState phases and publishes each one through
 * a StateFlow. restore loads the session and moves to Answering, Completed or Error. submit sends
 * the choice and turns Answering into Judged. advance then reads the stored answer result to show
 * the next question or the completion screen.
 */
package com.zallator.feature.learn.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zallator.core.ui.audio.AudioPlayer
import com.zallator.core.ui.audio.TtsSpeaker
import com.zallator.feature.learn.data.CourseAnswerResult
import com.zallator.feature.learn.data.CourseNextType
import com.zallator.feature.learn.data.CourseRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LessonLearningViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: CourseRepository,
    private val audioPlayer: AudioPlayer,
    private val ttsSpeaker: TtsSpeaker,
) : ViewModel() {

    /**
     * Read once from the navigation arguments; checkNotNull throws IllegalStateException if the
     * key is missing, so construction fails without a session.
     */
    private val sessionId: String = checkNotNull(savedStateHandle["sessionId"])

    private val _state = MutableStateFlow<LessonLearningState>(LessonLearningState.Loading)
    val state: StateFlow<LessonLearningState> = _state.asStateFlow()

    /**
     * Set by each successful submit and read by advance, because Judged itself does not carry the
     * next step.
     */
    private var lastResult: CourseAnswerResult? = null

    /** The answer being sent; another submit waits until it has returned. */
    private var submitJob: Job? = null

    /**
     * 听力音频播放：优先 [CourseQuestion.audioUrl]，经 [AudioPlayer] 播放；无音频 URL 时回退
     * [TtsSpeaker] 朗读题干。
     */
    fun playCurrentAudio() {
        // Does nothing in any state but Answering, including while judged feedback is shown.
        val question = (state.value as? LessonLearningState.Answering)?.question ?: return
        val url = question.audioUrl
        if (!url.isNullOrBlank()) {
            audioPlayer.play(url)
        } else if (!question.stem.isNullOrBlank()) {
            ttsSpeaker.speak(question.stem)
        }
    }

    /** 恢复当前题：有 currentQuestion 和 progress 时进答题，否则视为已完成。 */
    fun restore() {
        viewModelScope.launch {
            // Set first so a repeated restore shows loading rather than a stale question.
            _state.value = LessonLearningState.Loading
            try {
                val session = repository.getSession(sessionId)
                val question = session.currentQuestion
                val progress = session.progress
                if (question != null && progress != null) {
                    _state.value = LessonLearningState.Answering(question, progress)
                } else {
                    _state.value = LessonLearningState.Completed(sessionId)
                }
            } catch (e: Exception) {
                _state.value = LessonLearningState.Error(e.message)
            }
        }
    }

    fun submit(selectedIndex: Int) {
        // Only acts from Answering, so taps during Loading, Judged or Completed are dropped.
        val current = _state.value as? LessonLearningState.Answering ?: return
        // The state stays Answering while the answer is sent, so a second tap is ignored here.
        if (submitJob?.isActive == true) return
        submitJob = viewModelScope.launch {
            try {
                val result = repository.answer(sessionId, current.question.questionId, selectedIndex)
                // Stored before the state changes, so advance finds this result once Judged is
                // visible.
                lastResult = result
                _state.value = LessonLearningState.Judged(
                    question = current.question,
                    progress = result.progress,
                    correct = result.correct,
                    correctIndex = result.correctIndex,
                    selectedIndex = selectedIndex,
                    knowledgeCard = result.knowledgeCard,
                )
            } catch (e: Exception) {
                // On failure the same Answering state is put back with no error shown, so the user
                // can submit again once this job has ended.
                _state.value = current
            }
        }
    }

    /** 判题反馈确认后推进到下一题或完成页。 */
    fun advance() {
        val judged = _state.value as? LessonLearningState.Judged ?: return
        // Without a stored result there is no next step, and the feedback stays on screen.
        val next = lastResult?.next ?: return
        when (next.type) {
            CourseNextType.QUESTION -> {
                // Carries over the progress returned with the judged answer; if the next question
                // is null, the state stays Judged.
                next.question?.let { _state.value = LessonLearningState.Answering(it, judged.progress) }
            }
            CourseNextType.SESSION_COMPLETED -> _state.value = LessonLearningState.Completed(sessionId)
        }
    }
}
