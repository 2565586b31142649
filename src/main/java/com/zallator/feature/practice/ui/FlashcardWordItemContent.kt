/*
 * Renders one row of a lazy word list. It looks up the flashcard at the given index, wraps the
 * click handler and the shared pending-remove state into per-item callback objects, and passes
 * both with the item to WordListItem.
 */
package com.zallator.feature.practice.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.zallator.core.data.flashcard.FlashcardItem

@Suppress("ktlint:standard:function-naming")
internal class FlashcardWordItemContent(
    private val items: List<FlashcardItem>,
    private val onWordClick: (FlashcardItem) -> Unit,
    private val pendingRemove: MutableState<FlashcardItem?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or this lookup throws.
        val item = items[index]
        // Callbacks are remembered per item so they keep their identity across recompositions.
        val onClick = remember(onWordClick, item) { FlashcardWordClick(onWordClick, item) }
        val onRemove = remember(item) { FlashcardPendingRemove(item, pendingRemove) }
        WordListItem(item, onClick, onRemove)
    }
}
