package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.feature.dub.ui.MyWorksScreen

internal class MyWorksDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // No route arguments are read here. Opening a work pushes its detail without fromDubResult,
        // unlike the path after dub practice.
        MyWorksScreen(
            onWorkClick = { navController.navigate(MyWorkDetailRoute(it)) },
            onBack = { navController.popBackStack() },
            onLoginClick = { navController.navigate(LoginRoute) },
        )
    }
}
