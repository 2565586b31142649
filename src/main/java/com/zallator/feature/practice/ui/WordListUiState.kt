/*
 * Holds the word list screen's state, which starts out loading with no error, no items and default
 * stats.
 */
package com.zallator.feature.practice.ui

import com.zallator.core.data.flashcard.FlashcardItem
import com.zallator.core.data.flashcard.FlashcardStats

data class WordListUiState(
    val loading: Boolean = true,
    val error: Boolean = false,
    val items: List<FlashcardItem> = emptyList(),
    val stats: FlashcardStats = FlashcardStats(),
)
