/*
 * Serializable sentence record; every field is nullable and defaults to null, so JSON lacking any
 * key still decodes.
 */
package com.zallator.core.data.flashcard

import kotlinx.serialization.Serializable

@Serializable
data class FlashcardSentence(
    val id: String? = null,
    val textZh: String? = null,
    val textPinyin: String? = null,
    val translationEn: String? = null,
    val audioUrl: String? = null,
    val main: Boolean? = null,
    val sortOrder: Int? = null,
)
