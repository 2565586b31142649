/*
 * Maps a list index to the non-null key computed for that item.
 */
package com.zallator.feature.practice.ui

import com.zallator.core.data.flashcard.FlashcardItem

class FlashcardItemKeyAt(
    private val key: (FlashcardItem) -> Any,
    private val items: List<FlashcardItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside the list throws before key runs.
        return key(items[index])
    }
}
