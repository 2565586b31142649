/*
 * Holds one stroke assessment decoded by kotlinx.serialization. Only assessmentStrokeId is
 * required; every other field defaults to null, so a missing key decodes without error.
 */
package com.zallator.feature.practice.data

import com.zallator.core.network.serialization.IntScoreSerializer
import kotlinx.serialization.Serializable

@Serializable
data class StrokeAssessment(
    val assessmentStrokeId: String,
    val vocabularyId: String? = null,
    val status: String? = null,
    @Serializable(with = IntScoreSerializer::class) val totalScore: Int? = null,
    @Serializable(with = IntScoreSerializer::class) val orderScore: Int? = null,
    @Serializable(with = IntScoreSerializer::class) val completenessScore: Int? = null,
    @Serializable(with = IntScoreSerializer::class) val positionScore: Int? = null,
    @Serializable(with = IntScoreSerializer::class) val structureScore: Int? = null,
    val characters: List<StrokeAssessmentCharacter>? = null,
)
