package com.zallator.feature.search.ui

/**
 * 例句区 LazyListScope.items 的 key 函数类。
 */
class ExampleSectionItemsKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
  /**
   * Index must be within items, or List.get throws IndexOutOfBoundsException.
   */
  override fun invoke(index: Int): Any? = key(items[index])
}
