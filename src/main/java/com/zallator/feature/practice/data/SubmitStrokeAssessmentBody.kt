/*
 * Groups an assessment's total score, four category scores, error text and per-character results
 * into one serializable value.
 */
package com.zallator.feature.practice.data

import kotlinx.serialization.Serializable

/**
 * No property has a default, so every field must be given when constructing or decoding.
 */
@Serializable
data class SubmitStrokeAssessmentBody(
    val totalScore: Int,
    val orderScore: Int,
    val completenessScore: Int,
    val positionScore: Int,
    val structureScore: Int,
    val strokeOrderErrors: String,
    val characters: List<SubmitCharacterResult>,
)
