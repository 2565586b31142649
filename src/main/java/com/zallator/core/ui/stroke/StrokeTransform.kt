package com.zallator.core.ui.stroke

import androidx.compose.ui.geometry.Offset

/**
 * Utility helpers for converting between standard coordinates (1024², Y-up)
 * and Compose Canvas coordinates (origin top-left, Y-down).
 *
 * All functions are pure / stateless — no Compose state dependency.
 */
object StrokeTransform {

    /**
     * Standard canvas size of the stroke coordinate system.
     */
    const val CANVAS = 1024f

    /**
     * Default bounding box, returned when no medians are available.
     */
    val DEFAULT_BBOX = StrokeBBox(minX = 0f, minY = -124f, maxX = 1024f, maxY = 900f)

    /**
     * Standard Chinese character bounding box in [1024², Y-up] coordinate space.
     */
    data class StrokeBBox(
        val minX: Float,
        val minY: Float,
        val maxX: Float,
        val maxY: Float,
    )

    /**
     * Computes a bounding box from a list of stroke medians.
     * Returns [DEFAULT_BBOX] if the list is empty.
     */
    fun computeBBox(medians: List<List<Offset>>): StrokeBBox {
        // Only an empty outer list yields DEFAULT_BBOX; if every path is empty, the box keeps min
        // at MAX_VALUE and max at -MAX_VALUE.
        if (medians.isEmpty()) return DEFAULT_BBOX
        var minX = Float.MAX_VALUE
        var minY = Float.MAX_VALUE
        // Float.MIN_VALUE is the smallest positive float, so -MAX_VALUE is needed to start below
        // any real coordinate.
        var maxX = -Float.MAX_VALUE
        var maxY = -Float.MAX_VALUE
        medians.forEach { path ->
            path.forEach { pt ->
                if (pt.x < minX) minX = pt.x
                if (pt.y < minY) minY = pt.y
                if (pt.x > maxX) maxX = pt.x
                if (pt.y > maxY) maxY = pt.y
            }
        }
        return StrokeBBox(minX, minY, maxX, maxY)
    }

    /**
     * Returns a pair of (standardToScreen, screenToStandard) coordinate-mapping
     * functions for a canvas of [canvasWidth]×[canvasHeight] pixels.
     *
     * The scale fits the larger side of the bounding box into the canvas minus
     * [padding] on each side. Y is flipped because Compose Canvas has Y-down
     * while standard coordinates are Y-up.
     *
     * Usage in DrawScope:
     * ```
     * val (toScreen, _) = StrokeTransform.mapping(bbox, size.width, size.height)
     * val screenPt = toScreen(standardOffset)
     * ```
     */
    fun mapping(
        bbox: StrokeBBox,
        canvasWidth: Float,
        canvasHeight: Float,
        padding: Float = 0f,
    ): Pair<(Offset) -> Offset, (Offset) -> Offset> {
        val srcW = bbox.maxX - bbox.minX
        val srcH = bbox.maxY - bbox.minY
        val dstW = canvasWidth - padding * 2
        val dstH = canvasHeight - padding * 2
        // The 1f floor keeps a zero-size box from dividing by zero. Example: a 1024-wide box on a
        // 300×300 canvas with padding 10 gives scale 280 / 1024 ≈ 0.273.
        val scale = minOf(dstW, dstH) / maxOf(srcW, srcH, 1f)

        // Offsets use the full canvas size, so padding changes only the scale.
        val offsetX = (canvasWidth - srcW * scale) / 2f
        val offsetY = (canvasHeight - srcH * scale) / 2f

        // Standard Y-up → Compose Canvas Y-down
        val toScreen: (Offset) -> Offset = { std ->
            Offset(
                x = (std.x - bbox.minX) * scale + offsetX,
                y = (bbox.maxY - std.y) * scale + offsetY,
            )
        }
        // This inverts toScreen only while scale is positive, so padding must stay under half the
        // smaller canvas side.
        val toStandard: (Offset) -> Offset = { screen ->
            Offset(
                x = (screen.x - offsetX) / scale + bbox.minX,
                y = bbox.maxY - (screen.y - offsetY) / scale,
            )
        }

        return toScreen to toStandard
    }
}
