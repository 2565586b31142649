/*
 * Binds one item to a click callback, giving a no-argument action that passes along that item.
 */
package com.zallator.feature.practice.ui

import com.zallator.core.data.flashcard.FlashcardItem

internal class FlashcardWordClick(
    private val onWordClick: (FlashcardItem) -> Unit,
    private val item: FlashcardItem
) : () -> Unit {
    override fun invoke() {
        onWordClick(item)
    }
}
