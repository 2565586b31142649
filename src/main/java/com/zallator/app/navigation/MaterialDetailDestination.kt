/*
 * Shows a material's detail screen and maps its callbacks to navigation: back pops, a phrase opens
 * its preview, dubbing opens practice, and login pushes LoginRoute.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zallator.feature.dub.ui.MaterialDetailScreen

internal class MaterialDetailDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val route = entry.toRoute<MaterialDetailRoute>()
        // These pushes pop nothing, so this screen stays beneath the pushed screen on the back
        // stack and each callback's argument goes straight into the new route.
        MaterialDetailScreen(
            onBack = { navController.popBackStack() },
            onPhraseClick = { navController.navigate(PhrasePreviewRoute(it)) },
            onDubClick = { navController.navigate(DubPracticeRoute(it)) },
            onLoginClick = { navController.navigate(LoginRoute) },
        )
    }
}
