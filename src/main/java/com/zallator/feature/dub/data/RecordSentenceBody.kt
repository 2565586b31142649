/*
 * Serializable body carrying one required assessmentId string, which has no default value.
 */
package com.zallator.feature.dub.data

import kotlinx.serialization.Serializable

@Serializable
data class RecordSentenceBody(
    val assessmentId: String,
)
