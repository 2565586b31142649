/*
 * Draws the recommended material as a RecommendCard whose click reports its id.
 */
package com.zallator.feature.dub.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zallator.feature.dub.data.MaterialItem

internal class RecommendCardItem(
    private val item: MaterialItem,
    private val onMaterialClick: (String) -> Unit
) {
    @Composable
    fun LazyGridItemScope.Content() {
        // Remembering by callback and item reuses one click object until either of them changes.
        RecommendCard(item, remember(onMaterialClick, item) { MaterialClickAction(onMaterialClick, item) })
    }
}
