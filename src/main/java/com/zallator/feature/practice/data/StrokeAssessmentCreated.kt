/*
 * Serializable assessment record; its defaults let decoding omit the vocabulary id and the
 * character list.
 */
package com.zallator.feature.practice.data

import kotlinx.serialization.Serializable

@Serializable
data class StrokeAssessmentCreated(
    val assessmentStrokeId: String,
    val vocabularyId: String? = null,
    val characters: List<StrokeAssessmentCharacter> = emptyList()
)
