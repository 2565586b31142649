/*
 * Holds one vocabulary entry's detail as a kotlinx.serialization model, including example
 * sentences.
 */
package com.zallator.feature.search.data

import kotlinx.serialization.Serializable

/**
 * Only id, word and pinyin are required; the other fields default to null, so input omitting them
 * still decodes.
 */
@Serializable
data class VocabularyDetail(
    val id: String,
    val word: String,
    val wordTraditional: String? = null,
    val pinyin: String,
    val meaningZh: String? = null,
    val meaningEn: String? = null,
    val hskLevel: Int? = null,
    val frequencyLevel: Int? = null,
    val audioUrl: String? = null,
    val sentences: List<SearchSentence>? = null
)
