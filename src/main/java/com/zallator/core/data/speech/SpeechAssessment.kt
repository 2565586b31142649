/*
 * Holds one speech assessment result read from the network: an id, an optional status, four
 * optional scores decoded through IntScoreSerializer, weak vocabularies and per-pinyin details.
 */
package com.zallator.core.data.speech

import com.zallator.core.network.serialization.IntScoreSerializer
import kotlinx.serialization.Serializable

/**
 * Every field except id defaults to null, so a payload that leaves any of them out still decodes.
 */
@Serializable
data class SpeechAssessment(
    val id: String,
    val status: SpeechAssessmentStatus? = null,
    @Serializable(with = IntScoreSerializer::class) val totalScore: Int? = null,
    @Serializable(with = IntScoreSerializer::class) val accuracyScore: Int? = null,
    @Serializable(with = IntScoreSerializer::class) val fluencyScore: Int? = null,
    @Serializable(with = IntScoreSerializer::class) val completenessScore: Int? = null,
    val weakVocabularies: List<String>? = null,
    val pinyinDetails: List<PinyinDetail>? = null,
)
