/*
 * Models the states of a shadowing practice screen as a sealed set, so a when over them can cover
 * loading, error, an active word and a finished group.
 */
package com.zallator.feature.practice.ui

import com.zallator.core.data.flashcard.FlashcardItem
import com.zallator.core.data.speech.SpeechAssessment

sealed interface ShadowingState {
    data object Loading : ShadowingState
    data class Error(val message: String?) : ShadowingState
    /**
     * Recording flags default to false and assessment to null, so a new Ready starts idle.
     */
    data class Ready(
        val word: FlashcardItem,
        val wordIndex: Int,
        val wordCount: Int,
        val groupIndex: Int,
        val groupCount: Int,
        val recording: Boolean = false,
        val assessing: Boolean = false,
        val assessment: SpeechAssessment? = null,
        val recordedOnce: Boolean = false,
    ) : ShadowingState
    data class GroupCompleted(
        val groupIndex: Int,
        val groupCount: Int,
        val wordsPracticed: Int,
        val durationSeconds: Long,
    ) : ShadowingState
}
