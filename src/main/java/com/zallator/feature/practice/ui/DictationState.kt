/*
 * Models a dictation practice screen as one of a closed set of states: loading, writing a
 * character, feedback on an attempt, a finished group, or an error.
 */
package com.zallator.feature.practice.ui

import com.zallator.core.ui.stroke.CharacterStrokeData
import com.zallator.core.ui.stroke.UserStroke

sealed interface DictationState {
    data object Loading : DictationState

    /**
     * Holds the strokes drawn so far. strokeData is nullable, so it may be absent.
     */
    data class Writing(
        val task: DictationTask,
        val taskIndex: Int,
        val taskCount: Int,
        val strokeData: CharacterStrokeData?,
        val userStrokes: List<UserStroke>,
    ) : DictationState

    /**
     * Carries the attempt's separate scores; isLast flags the final task.
     */
    data class Feedback(
        val task: DictationTask,
        val taskIndex: Int,
        val taskCount: Int,
        val totalScore: Int,
        val correct: Boolean,
        val correctnessScore: Int,
        val completenessScore: Int,
        val orderScore: Int,
        val userStrokes: List<UserStroke>,
        val isLast: Boolean,
    ) : DictationState

    data class GroupCompleted(
        val groupIndex: Int,
        val groupCount: Int,
        val wordsPracticed: Int,
        val durationSeconds: Long,
    ) : DictationState

    /**
     * The message is nullable and may be absent.
     */
    data class Error(val message: String?) : DictationState
}
