/*
 * Serializable request body that carries only the vocabulary identifier for a new stroke
 * assessment.
 */
package com.zallator.feature.practice.data

import kotlinx.serialization.Serializable

@Serializable
data class CreateStrokeAssessmentBody(
    val vocabularyId: String,
)
