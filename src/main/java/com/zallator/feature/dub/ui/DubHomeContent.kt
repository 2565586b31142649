package com.zallator.feature.dub.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class DubHomeContent(
    private val state: State<DubHomeState>,
    private val onMaterialClick: (String) -> Unit
) {
    @Composable
    fun BoxScope.Content() {
        val home = state.value
        // Order matters. Loading wins over everything else. An error shows the empty state only
        // when there are no scenarios, so an error with scenarios already loaded still renders the
        // grid. The empty state scrolls so that it can be pulled to refresh, as it says.
        when {
            home.loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            home.error && home.scenarios.isEmpty() -> HomeEmptyState(Modifier.fillMaxSize().verticalScroll(rememberScrollState()))
            else -> LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize().statusBarsPadding(),
                contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // State is read inside the grid content so the lazy layout observes it directly
                state.value.recommend?.let { recommend ->
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        RecommendCardItem(recommend, onMaterialClick).run { Content() }
                    }
                }
                // Each scenario adds one full-width header, then its materials two per row.
                state.value.scenarios.forEach { scenario ->
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        ScenarioHeaderItem(scenario).run { Content() }
                    }
                    // Kept per scenario so the key and content-type lookups index the same list as
                    // the item content.
                    val materials = scenario.items
                    // Keys are item ids, so the same id in two scenarios would break the
                    // uniqueness the grid requires.
                    items(
                        count = materials.size,
                        key = ItemKeyLookup({ it.id }, materials),
                        contentType = ItemContentTypeLookup(NoContentType, materials)
                    ) { index ->
                        MaterialGridItemContent(materials, onMaterialClick).run { Content(index) }
                    }
                }
            }
        }
    }
}
