package com.zallator.feature.search.ui

/**
 * Maps a lazy list index to the key of the item at that index.
 */
internal class SearchResultsKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // Keys must be unique across items; a duplicate key makes the lazy list throw.
        return key(items[index])
    }
}
