/*
 * Adapts a per-item key function into an index-only lookup for lazy lists.
 */
package com.zallator.feature.learn.ui

import com.zallator.feature.learn.data.CatalogLesson

private class LevelPageKeyLookup(
    private val items: List<CatalogLesson>,
    private val key: (Int, CatalogLesson) -> Any,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
