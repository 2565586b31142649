/*
 * Serializable shape holding stroke strings and median polylines as nested float lists.
 */
package com.zallator.feature.practice.data

import kotlinx.serialization.Serializable

@Serializable
data class StrokeDataDiskPayload(
    val strokes: List<String>,
    val medians: List<List<List<Float>>>
)
