/*
 * Shows a close icon button only while the query text is non-empty; tapping it empties the field
 * and tells the view model the query is now empty.
 */
package com.zallator.feature.search.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Clear query button shown inside the search field when text is non-empty.
 */
@Composable
internal fun SearchFieldClearButton(
    viewModel: SearchViewModel,
    queryState: MutableState<String>,
) {
    if (queryState.value.isNotEmpty()) {
        val onClick = remember(viewModel) {
            {
                queryState.value = ""
                // The local field is cleared before the view model is notified, so both the shown
                // text and the view model's query end up as an empty string.
                viewModel.onQueryChange("")
            }
        }
        IconButton(onClick = onClick) { Icon(Icons.Filled.Close, contentDescription = null) }
    }
}
