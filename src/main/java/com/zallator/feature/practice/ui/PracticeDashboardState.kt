/*
 * Holds the dashboard's screen flags and card stats, with defaults that start in the loading
 * state.
 */
package com.zallator.feature.practice.ui

import com.zallator.core.data.flashcard.FlashcardStats

data class PracticeDashboardState(
    val loading: Boolean = true,
    val error: Boolean = false,
    val isLoggedIn: Boolean = true,
    val stats: FlashcardStats = FlashcardStats(),
    val todayReviewDone: Boolean = false,
)
