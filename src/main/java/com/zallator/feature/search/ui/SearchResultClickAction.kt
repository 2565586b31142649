package com.zallator.feature.search.ui

import com.zallator.feature.search.data.SearchResultItem

/**
 * Full-text result row click: navigate to word detail.
 */
internal class SearchResultClickAction(
    private val onWordClick: (String) -> Unit,
    private val item: SearchResultItem,
) : () -> Unit {
    override fun invoke() {
        // Navigation receives the item's id, not its displayed text.
        onWordClick(item.id)
    }
}
