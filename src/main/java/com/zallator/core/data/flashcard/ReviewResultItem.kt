/*
 * Serializable record pairing an id with whether that item was known.
 */
package com.zallator.core.data.flashcard

import kotlinx.serialization.Serializable

@Serializable
data class ReviewResultItem(
    val id: String,
    val known: Boolean,
)
