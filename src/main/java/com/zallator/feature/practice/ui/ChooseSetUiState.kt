/*
 * Immutable snapshot of the picker screen; defaults start in loading, and selectedCount is derived
 * from selected.
 */
package com.zallator.feature.practice.ui

import com.zallator.core.data.flashcard.FlashcardItem

data class ChooseSetUiState(
    val loading: Boolean = true,
    val empty: Boolean = false,
    val error: Boolean = false,
    val words: List<FlashcardItem> = emptyList(),
    val selected: Set<String> = emptySet(),
) {
    val selectedCount: Int get() = selected.size
}
