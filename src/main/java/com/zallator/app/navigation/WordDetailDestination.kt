/*
 * Shows the word detail screen with a single back callback that pops one entry. The callback is
 * remembered per NavHostController.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.feature.search.ui.WordDetailScreen

internal class WordDetailDestination(private val navController: NavHostController) {
    @Composable fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // The trailing Unit drops popBackStack's Boolean result, so the lambda has type () ->
        // Unit.
        val onBack = remember(navController) { { navController.popBackStack(); Unit } }
        WordDetailScreen(onBack = onBack)
    }
}
