/*
 * Decodes a JSON stroke payload and converts it into CharacterStrokeData, turning each median
 * point pair into an Offset.
 */
package com.zallator.feature.practice.data

import androidx.compose.ui.geometry.Offset
import com.zallator.core.ui.stroke.CharacterStrokeData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

object StrokeDataParser {
    /**
     * Unknown JSON keys are skipped instead of failing the decode.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    fun parse(character: String, raw: String): CharacterStrokeData {
        val payload = json.decodeFromString(StrokeDataPayload.serializer(), raw)
        return CharacterStrokeData(
            character = character,
            strokeCount = payload.strokes.size,
            strokes = payload.strokes,
            medians = payload.medians.map { polyline ->
                polyline.map { point ->
                    Offset(point[0], point[1])
                }
            }
        )
    }

    /**
     * Missing keys default to empty lists, so the result has a stroke count of zero.
     */
    @Serializable
    private data class StrokeDataPayload(
        val strokes: List<String> = emptyList(),
        val medians: List<List<List<Float>>> = emptyList()
    )
}
