/*
 * Wraps a list of character strings in a kotlinx-serializable object with a single characters
 * field.
 */
package com.zallator.feature.practice.data

import kotlinx.serialization.Serializable

@Serializable
data class StrokeQueryBody(
    val characters: List<String>,
)
