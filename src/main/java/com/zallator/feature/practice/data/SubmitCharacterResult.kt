package com.zallator.feature.practice.data

import kotlinx.serialization.Serializable

/** 单个汉字的批改结果 */
@Serializable
data class SubmitCharacterResult(
    val characterIndex: Int,
    val character: String,
    val totalScore: Int,
    val orderScore: Int,
    val completenessScore: Int,
    val positionScore: Int,
    val structureScore: Int,
    val strokeErrors: String
)
