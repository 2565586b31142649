/*
 * Builds a click action for one item that only records that item in shared Compose state. Writing
 * the value recomposes its readers, and no removal happens here.
 */
package com.zallator.feature.practice.ui

import androidx.compose.runtime.MutableState

import com.zallator.core.data.flashcard.FlashcardItem

internal class FlashcardPendingRemove(
    private val item: FlashcardItem,
    private val pendingRemoveState: MutableState<FlashcardItem?>
) : () -> Unit {
    override fun invoke() {
        // Marks the item as awaiting removal confirmation.
        pendingRemoveState.value = item
    }
}
