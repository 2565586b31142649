package com.zallator.feature.search.ui

import androidx.compose.runtime.MutableState

import com.zallator.feature.search.data.SearchSuggestion

/**
 * Autocomplete row click: update query field, then open the word or submit the query.
 */
internal class SuggestionClickAction(
    private val suggestion: SearchSuggestion,
    private val viewModel: SearchViewModel,
    private val onWordClick: (String) -> Unit,
    private val queryState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Set first, so the field shows the chosen word before navigation or submit.
        queryState.value = suggestion.word
        viewModel.onSuggestionClick(suggestion)
        // An empty id means no word entry to open, so the word is submitted instead.
        if (suggestion.id.isNotEmpty()) {
            onWordClick(suggestion.id)
        } else {
            viewModel.submit(suggestion.word)
        }
    }
}
