/*
 * Serializable review batch; absent JSON keys decode as an empty card list and zero total.
 */
package com.zallator.core.data.flashcard

import kotlinx.serialization.Serializable

@Serializable
data class FlashcardReviewResponse(
    val cards: List<FlashcardItem> = emptyList(),
    val total: Int = 0,
)
