/*
 * Resolves a grid index to the content type of the material at that index.
 */
package com.zallator.feature.dub.ui

import com.zallator.feature.dub.data.MaterialItem

internal class ItemContentTypeLookup(
    private val contentType: (MaterialItem) -> Any?,
    private val materials: List<MaterialItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(materials[index])
}
