/*
 * Adapts a per-material span rule to the index-based span callback of lazy grid items by looking
 * up the material at that index, and passes the scope through so the rule can read maxLineSpan.
 */
package com.zallator.feature.dub.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.zallator.feature.dub.data.MaterialItem

internal class ItemSpanLookup(
    private val span: (LazyGridItemSpanScope, MaterialItem) -> GridItemSpan,
    private val materials: List<MaterialItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        val item = materials[index]
        return span(scope, item)
    }
}
