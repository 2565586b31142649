/*
 * Supplies a content-type function that ignores its item, so every item shares one type.
 */
package com.zallator.feature.practice.ui

import com.zallator.core.data.flashcard.FlashcardItem

// Default per-item content type: none.
object FlashcardItemDefaultContentType : (FlashcardItem) -> Any? {
    /**
     * Narrowing the return type to Nothing? still satisfies the Any? contract.
     */
    override fun invoke(item: FlashcardItem): Nothing? {
        return null
    }
}
