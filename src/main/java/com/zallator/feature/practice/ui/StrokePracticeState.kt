/*
 * Models the stroke practice screen as one value of a sealed set of states: Loading, Writing for
 * the current character, Feedback with per-character results and a total score, GroupCompleted as
 * a summary, and Error. Writing and Feedback both carry word and group progress as indices and
 * counts.
 */
package com.zallator.feature.practice.ui

import com.zallator.core.data.flashcard.FlashcardItem
import com.zallator.core.ui.stroke.CharacterStrokeData
import com.zallator.core.ui.stroke.StrokeEvaluator
import com.zallator.core.ui.stroke.UserStroke

/**
 * UI-state model for the Stroke Practice screen.
 */
sealed interface StrokePracticeState {
    data object Loading : StrokePracticeState

    /**
     * The per-character maps are keyed by position in characters, so a character repeated in one
     * word keeps separate entries.
     */
    data class Writing(
        val word: FlashcardItem,
        val wordIndex: Int,
        val wordCount: Int,
        val groupIndex: Int,
        val groupCount: Int,
        val characters: List<String>,
        val charIndex: Int,
        val phase: CharPhase = CharPhase.PREVIEW,
        val strokeData: CharacterStrokeData?,
        val userStrokes: List<UserStroke>,
        val strokesByChar: Map<Int, List<UserStroke>> = emptyMap(),
        val strokeResults: Map<Int, List<Boolean>> = emptyMap(),
        val correctCountByChar: Map<Int, Int> = emptyMap(),
    ) : StrokePracticeState {
        /** True when THIS character has enough correct strokes, or has no stroke data. */
        fun isCurrentCharacterComplete(): Boolean {
            // Without stroke data the character counts as complete, so it never blocks progress.
            val sd = strokeData ?: return true
            // A character with no entry counts as zero correct; with strokeCount 4, three correct
            // gives false and four gives true.
            val correct = correctCountByChar[charIndex] ?: 0
            return correct >= sd.strokeCount
        }

        /**
         * For three characters this is true only at index 2.
         */
        fun isCurrentCharacterLast(): Boolean = charIndex == characters.size - 1
    }

    /**
     * Unlike Writing, stroke data here is keyed by the character string, so a character repeated
     * in a word shares one entry.
     */
    data class Feedback(
        val word: FlashcardItem,
        val wordIndex: Int,
        val wordCount: Int,
        val groupIndex: Int,
        val groupCount: Int,
        val characters: List<String>,
        val results: List<StrokeEvaluator.CharacterResult>,
        val totalScore: Int,
        val strokesByChar: Map<Int, List<UserStroke>> = emptyMap(),
        val strokeDataByChar: Map<String, CharacterStrokeData?> = emptyMap(),
        val submitting: Boolean = false,
    ) : StrokePracticeState

    data class GroupCompleted(
        val groupIndex: Int,
        val groupCount: Int,
        val wordsPracticed: Int,
        val durationSeconds: Long,
    ) : StrokePracticeState

    data class Error(val message: String?) : StrokePracticeState
}
