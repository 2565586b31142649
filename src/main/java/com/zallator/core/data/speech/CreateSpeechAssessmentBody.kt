/*
 * Serializable request body pairing the text to read with the uploaded audio's key.
 */
package com.zallator.core.data.speech

import kotlinx.serialization.Serializable

@Serializable
data class CreateSpeechAssessmentBody(
    val referenceText: String,
    val audioKey: String,
)
