package com.zallator.feature.search.ui

/** Maps a list index to the key of the item at that index. */
internal class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Index must be within items; otherwise the lookup throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
