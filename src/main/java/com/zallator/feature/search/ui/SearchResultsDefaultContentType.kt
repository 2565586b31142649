package com.zallator.feature.search.ui

/**
 * Default content type of lazy list items: none.
 */
internal object SearchResultsDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        // Null for every item puts all rows in one content type.
        return null
    }
}
