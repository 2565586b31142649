/*
 * Holds one dubbing sentence's index and text, plus an optional audio key, score, status and
 * millisecond span, for serialization.
 */
package com.zallator.feature.dub.data

import com.zallator.core.network.serialization.IntScoreSerializer
import kotlinx.serialization.Serializable

/**
 * Every field after text defaults to null, so kotlinx decoding accepts input where those keys are
 * missing.
 */
@Serializable
data class DubbingWorkSentence(
    val sentenceIndex: Int,
    val text: String,
    val pinyin: String? = null,
    val translationEn: String? = null,
    val audioKey: String? = null,
    @Serializable(with = IntScoreSerializer::class)
    val score: Int? = null,
    val status: String? = null,
    val startMs: Int? = null,
    val endMs: Int? = null
)
