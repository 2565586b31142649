package com.zallator.feature.practice.data

import com.zallator.core.data.flashcard.FlashcardItem

/**
 * In-memory holder for the current practice set: the selected mode and the
 * words to practise. [groups] and [dictationGroups] slice the lists into
 * groups of 10.
 */
object PracticeSetSession {
    var mode: PracticeMode = PracticeMode.STROKE

    var words: List<FlashcardItem> = emptyList()

    /**
     * Held apart from words; only dictationGroups() slices this list.
     */
    var dictationWords: List<DictationWord> = emptyList()

    /** Group slices by 10. Word index `groupIndex * 10 + wordIndex` lands in `groups()[groupIndex]`. */
    fun groups(): List<List<FlashcardItem>> = words.chunked(10)

    /** Slices [dictationWords] into groups of 10. */
    fun dictationGroups(): List<List<DictationWord>> = dictationWords.chunked(10)

    /**
     * Resets both word lists but leaves mode unchanged, so a following set keeps the last chosen
     * mode.
     */
    fun clear() {
        words = emptyList()
        dictationWords = emptyList()
    }

    enum class PracticeMode { STROKE, SHADOWING, DICTATION }
}
