package com.zallator.feature.search.ui

/** Maps a list index to the content type of the item at that index. */
internal class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Index must be within items; otherwise the lookup throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
