/*
 * Holds one vocabulary entry: a word with optional pinyin, English meaning and audio.
 */
package com.zallator.feature.dub.data

import kotlinx.serialization.Serializable

/**
 * Optional fields default to null, so input lacking them still decodes.
 */
@Serializable
data class MaterialVocabulary(
    val id: String,
    val word: String,
    val pinyin: String? = null,
    val meaningEn: String? = null,
    val audioUrl: String? = null,
)
