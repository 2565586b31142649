package com.zallator.feature.search.ui

/**
 * Maps a lazy list index to the content type of the item at that index.
 */
internal class SearchResultsContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Index must be below items.size; otherwise get throws IndexOutOfBoundsException.
        return contentType(items[index])
    }
}
