/*
 * Shows the dub practice screen and turns its callbacks into moves on the shared
 * NavHostController: back pops, login pushes LoginRoute, and a finished work opens its detail.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zallator.feature.dub.ui.DubPracticeScreen

internal class DubPracticeDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val route = entry.toRoute<DubPracticeRoute>()
        DubPracticeScreen(
            onMyWorkClick = { workId ->
                navController.navigate(MyWorkDetailRoute(workId, fromDubResult = true)) {
                    // Entries above DubRoute are popped but DubRoute itself is kept, so back from
                    // the work detail lands on DubRoute, not on practice.
                    popUpTo<DubRoute> { inclusive = false }
                }
            },
            onBack = { navController.popBackStack() },
            onLoginClick = { navController.navigate(LoginRoute) },
        )
    }
}
