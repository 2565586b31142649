/*
 * Holds a list of search results and a word-click callback, and for a given index renders that
 * result through SearchResultRow with a click action built from the callback and the item.
 */
package com.zallator.feature.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.zallator.feature.search.data.SearchResultItem

/** Renders one full search result row through [SearchResultRow]. */
internal class SearchResultItemContent(
    private val items: List<SearchResultItem>,
    private val onWordClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // Keying remember on the callback and the item keeps the same action object across
        // recompositions, and rebuilds it only when either changes.
        val onClick = remember(onWordClick, item) { SearchResultClickAction(onWordClick, item) }
        SearchResultRow(item = item, onClick = onClick)
    }
}
