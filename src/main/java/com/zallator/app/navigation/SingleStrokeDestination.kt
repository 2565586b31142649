/*
 * Destination content written as a class instead of a lambda. The controller is fixed at
 * construction, and invoke takes the content lambda's receiver and entry as plain parameters.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.feature.practice.ui.StrokePracticeScreen

internal class SingleStrokeDestination(
    private val navController: NavHostController,
) {
    /**
     * Both callbacks only pop, so the screen returns to whatever entry pushed SingleStrokeRoute.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Same screen as StrokePracticeDestination, with the trace overlay on, for the one word
        // written from its flashcard (SingleStrokeRoute). Finishing and going back both pop.
        StrokePracticeScreen(
            onBack = { navController.popBackStack() },
            onFinish = { navController.popBackStack() },
            showTraceOverlay = true,
            fromDetail = true,
        )
    }
}
