/*
 * Models each step of a quick review session: loading, a card's front or back with its position
 * and total, an error, no cards, or the final result.
 */
package com.zallator.feature.practice.ui

import com.zallator.core.data.flashcard.FlashcardItem

sealed interface QuickReviewState {
    data object Loading : QuickReviewState
    data class Front(val cardIndex: Int, val total: Int, val card: FlashcardItem) : QuickReviewState
    data class Back(val cardIndex: Int, val total: Int, val card: FlashcardItem) : QuickReviewState
    data class Error(val message: String?) : QuickReviewState
    /** 无待复习卡 */
    data object NoCards : QuickReviewState
    /** 复习结束后的分流结果 */
    data class Result(
        val total: Int,
        val knownCount: Int,
        val needReview: List<FlashcardItem>,
    ) : QuickReviewState
}
