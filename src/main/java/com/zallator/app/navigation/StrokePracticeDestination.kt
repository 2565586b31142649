package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.feature.practice.ui.StrokePracticeScreen

internal class StrokePracticeDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Finishing and going back both just pop. The trace overlay is off, the only difference
        // from SingleStrokeDestination.
        StrokePracticeScreen(
            onBack = { navController.popBackStack() },
            onFinish = { navController.popBackStack() },
            showTraceOverlay = false,
        )
    }
}
