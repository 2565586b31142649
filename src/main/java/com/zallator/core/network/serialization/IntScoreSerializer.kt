/*
 * Lets JSON integer score fields accept fractional, quoted or null values, while still writing
 * them as plain integers.
 */
package com.zallator.core.network.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlin.math.roundToInt

/**
 * Integer score that tolerates fractional or null values in the JSON.
 *
 * Deserializes: "3.7" -> 4, "3.0" -> 3, 3 -> 3, null -> 0, unparsable text -> 0.
 * Serializes plainly as an integer.
 */
object IntScoreSerializer : KSerializer<Int> {
    override val descriptor = PrimitiveSerialDescriptor("IntScore", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: Int) = encoder.encodeInt(value)

    override fun deserialize(decoder: Decoder): Int {
        // This serializer only works with the JSON format, because spotting null needs the raw
        // element; any other decoder fails this cast.
        val jsonDecoder = decoder as JsonDecoder
        val element = jsonDecoder.decodeJsonElement()
        if (element is JsonNull) return 0
        // content gives the text of both bare numbers and quoted strings, so 42 and "42" both
        // parse, while an array or object fails the cast.
        val d = (element as JsonPrimitive).content.toDoubleOrNull() ?: return 0
        // Ties round upward (2.5 -> 3, -2.5 -> -2), and values outside the Int range clamp to
        // Int.MAX_VALUE or Int.MIN_VALUE.
        return d.roundToInt()
    }
}
