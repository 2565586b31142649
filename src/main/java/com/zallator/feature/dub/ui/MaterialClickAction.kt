/*
 * A no-argument click handler that reports the captured material's id to the given callback.
 */
package com.zallator.feature.dub.ui

import com.zallator.feature.dub.data.MaterialItem

internal class MaterialClickAction(
    private val onMaterialClick: (String) -> Unit,
    private val item: MaterialItem
) : () -> Unit {
    override fun invoke() {
        onMaterialClick(item.id)
    }
}
