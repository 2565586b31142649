/*
 * Lists the states the search screen can show, and being sealed lets a when over them be
 * exhaustive.
 */
package com.zallator.feature.search.ui

import com.zallator.feature.search.data.SearchResultItem
import com.zallator.feature.search.data.SearchSuggestion

sealed interface SearchUiState {
    data object Initial : SearchUiState
    data object Loading : SearchUiState
    data object Empty : SearchUiState
    data class Suggesting(val suggestions: List<SearchSuggestion>) : SearchUiState
    data class Result(val items: List<SearchResultItem>) : SearchUiState
    /**
     * Message defaults to null when omitted.
     */
    data class Error(val message: String? = null) : SearchUiState
}
