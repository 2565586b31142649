/*
 * Used as a LazyColumn content-type function for the search and history lists.
 */
package com.zallator.feature.search.ui

/**
 * Gives the same content type for every item, whatever is passed in.
 */
internal object NullContentType : (Any?) -> Any? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") item: Any?): Any? = null
}
