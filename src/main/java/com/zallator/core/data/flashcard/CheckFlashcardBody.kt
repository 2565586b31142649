/*
 * Defines the request body carrying item IDs and their ItemType.
 */
package com.zallator.core.data.flashcard

import kotlinx.serialization.Serializable

@Serializable
data class CheckFlashcardBody(
    val itemIds: List<String>,
    val itemType: ItemType
)
