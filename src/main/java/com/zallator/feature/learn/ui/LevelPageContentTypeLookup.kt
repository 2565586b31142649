package com.zallator.feature.learn.ui

import com.zallator.feature.learn.data.CatalogLesson

/**
 * Gives every in-range index the same null content type.
 */
private class LevelPageContentTypeLookup(
    private val items: List<CatalogLesson>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is still read so an out-of-range index fails as it would in the list.
        items[index]
        return null
    }
}
