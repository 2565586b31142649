package com.zallator.core.data.flashcard

import kotlinx.serialization.Serializable

/** Body for adding an item to the user's flashcards; sourceType says where it came from (SEARCH, COURSE, MANUAL). */
@Serializable
data class AddFlashcardBody(
    val itemType: ItemType,
    val itemId: String,
    val sourceType: String,
    val sourceId: String? = null,
)
