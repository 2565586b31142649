/*
 * Draws the material at the grid's index as a card.
 */
package com.zallator.feature.dub.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zallator.feature.dub.data.MaterialItem

internal class MaterialGridItemContent(
    private val materials: List<MaterialItem>,
    private val onMaterialClick: (String) -> Unit
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        val item = materials[index]
        // Keying remember on both the callback and the item keeps one click object across
        // recompositions until either of them changes.
        MaterialGridCard(item, remember(onMaterialClick, item) { MaterialClickAction(onMaterialClick, item) })
    }
}
