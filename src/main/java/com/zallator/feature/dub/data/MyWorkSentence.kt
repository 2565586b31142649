/*
 * Serializable record of one sentence's index, text, audio URL, assessment id, score and status.
 */
package com.zallator.feature.dub.data

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes.
 */
@Serializable
data class MyWorkSentence(
    val sentenceIndex: Int? = null,
    val text: String? = null,
    val audioUrl: String? = null,
    val assessmentId: String? = null,
    val score: Double? = null,
    val status: String? = null
)
