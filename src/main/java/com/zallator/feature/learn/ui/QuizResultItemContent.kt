/*
 * Draws one missed quiz item, looked up by index, as a row marked as added when its id is in
 * addedIds, followed by an 8 dp gap.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zallator.feature.learn.data.QuizMissItem

@Composable
internal fun LazyItemScope.QuizResultItemContent(
    items: List<QuizMissItem>,
    addedIds: Set<String>,
    onAdd: (QuizMissItem) -> Unit,
    index: Int,
) {
    // The index must lie within items, or the lookup throws.
    val item = items[index]
    val added = item.id in addedIds
    // Remembered per item and onAdd, so the row keeps the same click lambda across recompositions
    // until either one changes.
    val onAddClick = remember(item, onAdd) { { onAdd(item) } }
    MissRow(
        item = item,
        added = added,
        onClick = onAddClick,
    )
    Spacer(Modifier.height(8.dp))
}
