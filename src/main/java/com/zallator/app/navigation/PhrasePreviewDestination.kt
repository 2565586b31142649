/*
 * Shows a phrase preview and wires its callbacks to navigation: back pops this entry, dubbing
 * pushes DubPracticeRoute with the callback's argument, and login pushes LoginRoute.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zallator.feature.dub.ui.PhrasePreviewScreen

internal class PhrasePreviewDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val route = entry.toRoute<PhrasePreviewRoute>()
        // Nothing is popped before practice opens, so the preview stays beneath it on the back
        // stack.
        PhrasePreviewScreen(
            onBack = { navController.popBackStack() },
            onDubNow = { navController.navigate(DubPracticeRoute(it)) },
            onLoginRequired = { navController.navigate(LoginRoute) },
        )
    }
}
