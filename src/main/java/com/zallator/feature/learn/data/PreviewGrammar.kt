/*
 * Serializable grammar preview with no defaults, so decoding fails if any field is missing.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class PreviewGrammar(
    val id: String,
    val grammarPoint: String,
    val meaningEn: String
)
