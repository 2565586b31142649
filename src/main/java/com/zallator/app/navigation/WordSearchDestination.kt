/*
 * Shows the search screen. Back pops one entry. Tapping a word pushes WordDetailRoute for that id
 * on top of search, so leaving the detail screen returns here.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.feature.search.ui.SearchScreen

internal class WordSearchDestination(private val navController: NavHostController) {
    @Composable fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Ends with Unit to drop popBackStack's Boolean result.
        val onBack = remember(navController) { { navController.popBackStack(); Unit } }
        val onWordClick: (String) -> Unit = remember(navController) {
            { wordId -> navController.navigate(WordDetailRoute(wordId = wordId)) }
        }
        SearchScreen(onBack = onBack, onWordClick = onWordClick)
    }
}
