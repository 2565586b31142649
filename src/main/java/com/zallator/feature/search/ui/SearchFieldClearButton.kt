package com.zallator.feature.search.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Clear query button shown inside the search field when text is non-empty.
 */
internal class SearchFieldClearButton(
    private val viewModel: SearchViewModel,
    private val queryState: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // With an empty query no trailing button is composed at all.
        if (queryState.value.isNotEmpty()) {
            // Clears the local field first, then tells the view model, so both hold the empty
            // query.
            val onClick = remember(viewModel) {
                {
                    queryState.value = ""
                    viewModel.onQueryChange("")
                }
            }
            IconButton(onClick = onClick, content = `ComposableSingletons$SearchScreenKt`.`lambda-4`)
        }
    }
}
