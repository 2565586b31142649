package com.zallator.core.data.flashcard

import kotlinx.serialization.Serializable

/** Body for completing a flashcard review session. */
@Serializable
data class CompleteReviewBody(
    val results: List<ReviewResultItem>
)
