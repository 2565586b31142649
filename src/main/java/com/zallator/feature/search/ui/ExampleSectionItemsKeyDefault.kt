/*
 * Key function that returns null for every item, whatever it is.
 */
package com.zallator.feature.search.ui

object ExampleSectionItemsKeyDefault : (Any) -> Any? {
  override fun invoke(item: Any): Any? = null
}
