/*
 * Draws a scenario's title as a section header in a grid item; the home grid gives it a full-row
 * span.
 */
package com.zallator.feature.dub.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.zallator.feature.dub.data.ScenarioItem

internal class ScenarioHeaderItem(private val scenario: ScenarioItem) {
    @Composable
    fun LazyGridItemScope.Content() {
        HomeSectionHeader(scenario.title)
    }
}
