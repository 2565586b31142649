package com.zallator.feature.practice.ui

import com.zallator.core.data.flashcard.FlashcardItem

/**
 * UI state for the flashcard detail screen.
 */
data class FlashcardDetailUiState(
    val loading: Boolean = true,
    val item: FlashcardItem? = null,
    val toggling: Boolean = false,
)
