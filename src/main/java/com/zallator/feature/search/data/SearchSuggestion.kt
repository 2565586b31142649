/*
 * Serializable word suggestion: id and word are required; pinyin and hskLevel default to null when
 * decoded input omits them.
 */
package com.zallator.feature.search.data

import kotlinx.serialization.Serializable

@Serializable
data class SearchSuggestion(
    val id: String,
    val word: String,
    val pinyin: String? = null,
    val hskLevel: Int? = null
)
