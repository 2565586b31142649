/*
 * Turns an item-based contentType function into an index-based one by looking up each index in the
 * captured list.
 */
package com.zallator.feature.search.ui

/**
 * 例句区 LazyListScope.items 的 contentType 函数类。
 */
class ExampleSectionItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
