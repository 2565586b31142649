/*
 * Opens a web page screen for the URL carried in the route and pops back on exit.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zallator.app.me.WebViewScreen

internal class WebViewDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // toRoute rebuilds the typed WebViewRoute from the entry's arguments, which supplies the
        // url passed to the screen.
        val route = entry.toRoute<WebViewRoute>()
        WebViewScreen(
            url = route.url,
            onBack = { navController.popBackStack() },
        )
    }
}
