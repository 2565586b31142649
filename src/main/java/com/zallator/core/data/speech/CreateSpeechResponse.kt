/*
 * Serializable response that carries only the id returned after creation.
 */
package com.zallator.core.data.speech

import kotlinx.serialization.Serializable

@Serializable
data class CreateSpeechResponse(val id: String)
