/*
 * Draws one tappable history row inside a lazy list: a clock icon, the entry's query text filling
 * the free width, and a small remove button. Clicks on the row and on the button are handled by
 * HistoryItemQueryAction and HistoryItemRemoveAction, each built from the given callback and the
 * entry at index. Declared on LazyItemScope, so it can only be called from a lazy list item.
 */
package com.zallator.feature.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.search.data.SearchHistoryEntry

/**
 * Row for one search history entry: tapping the row runs its query, the trailing button removes it.
 */
@Composable
internal fun LazyItemScope.SearchHistoryItemContent(
    items: List<SearchHistoryEntry>,
    onQuery: (String) -> Unit,
    onRemove: (String) -> Unit,
    index: Int,
) {
    // index must be within items; an out-of-range index throws IndexOutOfBoundsException.
    val entry = items[index]
    // Keyed on the callback and the entry, so a new action is built only when either changes, for
    // example when the list shifts and a different entry lands at this index.
    val onClick = remember(onQuery, entry) { HistoryItemQueryAction(onQuery, entry) }
    val removeClick = remember(onRemove, entry) { HistoryItemRemoveAction(onRemove, entry) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Filled.Schedule,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = WbColors.textSecondary.copy(alpha = 0.6f),
        )
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the text all the width left after the icon, the 8dp spacer and the
        // button, so the remove button stays at the row's end even for long queries.
        Text(
            text = entry.query,
            modifier = Modifier.weight(1f),
        )
        IconButton(onClick = removeClick) {
            Icon(Icons.Filled.Close, contentDescription = null, modifier = Modifier.size(16.dp))
        }
    }
}
