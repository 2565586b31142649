/*
 * Serializable wrapper that carries a list of search suggestions.
 */
package com.zallator.feature.search.data

import kotlinx.serialization.Serializable

/**
 * A missing suggestions field decodes as an empty list.
 */
@Serializable
data class SearchSuggestionsResponse(
    val suggestions: List<SearchSuggestion> = emptyList()
)
