/*
 * Resolves a grid index to that material's key; Compose requires keys to be unique across the
 * grid.
 */
package com.zallator.feature.dub.ui

import com.zallator.feature.dub.data.MaterialItem

internal class ItemKeyLookup(
    private val key: (MaterialItem) -> Any,
    private val materials: List<MaterialItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(materials[index])
}
