package com.zallator.feature.search.ui

/**
 * Gives the same key for every item, whatever is passed in.
 */
internal object NullItemKey : (Any?) -> Any? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") item: Any?): Any? = null
}
