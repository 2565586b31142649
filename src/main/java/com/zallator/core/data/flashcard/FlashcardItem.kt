/*
 * Holds one flashcard as a serializable data class in which only the id is required and every
 * other field may be absent.
 */
package com.zallator.core.data.flashcard

import kotlinx.serialization.Serializable

/**
 * Each field except id has a null default, so kotlinx.serialization accepts input that omits it
 * and leaves it null.
 */
@Serializable
data class FlashcardItem(
    val id: String,
    val itemType: ItemType? = null,
    val itemId: String? = null,
    val status: FlashcardStatus? = null,
    val sourceType: String? = null,
    val reviewCount: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val meaning: String? = null,
    val audioUrl: String? = null,
    val explanationZh: String? = null,
    val hskLevel: Int? = null,
    val sentences: List<FlashcardSentence>? = null,
)
