/*
 * Serializable pairing of a character string with its integer index.
 */
package com.zallator.feature.practice.data

import kotlinx.serialization.Serializable

@Serializable
data class StrokeAssessmentCharacter(
    val characterIndex: Int,
    val character: String
)
