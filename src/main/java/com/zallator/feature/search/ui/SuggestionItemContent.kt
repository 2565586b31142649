/*
 * Draws one clickable suggestion row for the item at a given index: the word in medium weight, an
 * 8dp gap, then the pinyin in the secondary text color and small body style. The click handler
 * wraps the item, the view model, the word-click callback and the shared query state in one
 * remembered action.
 */
package com.zallator.feature.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.search.data.SearchSuggestion

/** Renders one search suggestion row: the word followed by its pinyin. */
internal class SuggestionItemContent(
    private val items: List<SearchSuggestion>,
    private val viewModel: SearchViewModel,
    private val onWordClick: (String) -> Unit,
    private val queryState: MutableState<String>,
) {
    /**
     * The operator form lets an instance be called like a composable function that takes a
     * LazyItemScope and an index.
     */
    @Composable
    operator fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or the list lookup throws.
        val item = items[index]
        // The action is rebuilt only when the item, the view model or the callback changes, so
        // clickable keeps the same handler between recompositions.
        val onClick = remember(item, viewModel, onWordClick) {
            SuggestionClickAction(item, viewModel, onWordClick, queryState)
        }
        // Because clickable comes before padding, the padded area is also part of the touch
        // target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(item.word, fontWeight = FontWeight.Medium)
            Spacer(Modifier.width(8.dp))
            // A null pinyin becomes an empty string, so the row still shows the word and the
            // spacer.
            Text(
                text = item.pinyin ?: "",
                color = WbColors.textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
