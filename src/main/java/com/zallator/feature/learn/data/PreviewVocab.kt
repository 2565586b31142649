/*
 * Serializable vocabulary entry pairing an id and word with its pinyin and English meaning.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class PreviewVocab(
    val id: String,
    val word: String,
    val pinyin: String,
    val meaningEn: String,
)
