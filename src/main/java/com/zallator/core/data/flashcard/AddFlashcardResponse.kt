package com.zallator.core.data.flashcard

import kotlinx.serialization.Serializable

/** The card that `POST v1/practice/flashcards` created or found; callers read nothing from it. */
@Serializable
data class AddFlashcardResponse(
    val id: String? = null,
    val status: FlashcardStatus? = null,
)
