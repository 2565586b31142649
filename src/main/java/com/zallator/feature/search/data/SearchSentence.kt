/*
 * Serializable sentence record: id and textZh must be present when decoding, while pinyin,
 * translation and level default to null if absent.
 */
package com.zallator.feature.search.data

import kotlinx.serialization.Serializable

@Serializable
data class SearchSentence(
    val id: String,
    val textZh: String,
    val textPinyin: String? = null,
    val translationEn: String? = null,
    val level: Int? = null
)
