/*
 * Describes one serializable search hit with a required id, word and pinyin, plus optional
 * details.
 */
package com.zallator.feature.search.data

import kotlinx.serialization.Serializable

/**
 * Fields that default to null may be missing when decoding; id, word and pinyin must be present.
 */
@Serializable
data class SearchResultItem(
    val id: String,
    val word: String,
    val wordTraditional: String? = null,
    val pinyin: String,
    val meaningEn: String? = null,
    val meaningZh: String? = null,
    val hskLevel: Int? = null,
    val audioUrl: String? = null,
    val sentences: List<SearchSentence>? = null,
)
