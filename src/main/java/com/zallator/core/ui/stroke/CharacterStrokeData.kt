package com.zallator.core.ui.stroke

import androidx.compose.ui.geometry.Offset

/**
 * Stroke rendering data for a single character.
 * - strokes: SVG path "d" strings in 1024×1024 standard coordinate system (Y-up).
 * - medians: stroke centerline point arrays, same coordinate system as strokes.
 */
data class CharacterStrokeData(
    val character: String,
    val strokeCount: Int,
    /** SVG path "d" strings, ordered by stroke sequence (1024×1024, Y-up). */
    val strokes: List<String>,
    /** Stroke centerline point arrays, same order and coordinate system as strokes. */
    val medians: List<List<Offset>>,
)
