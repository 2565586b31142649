/*
 * Content-type function for lazy items that returns null for every item.
 */
package com.zallator.feature.learn.ui

// items 默认 contentType
object QuizResultItemsDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
