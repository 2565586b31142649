/*
 * Serializable wrapper whose only field is a single FlashcardStatus named status.
 */
package com.zallator.core.data.flashcard

import kotlinx.serialization.Serializable

@Serializable
data class UpdateStatusBody(
    val status: FlashcardStatus,
)
