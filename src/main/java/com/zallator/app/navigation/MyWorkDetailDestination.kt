package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zallator.feature.dub.ui.MyWorkDetailScreen

/**
 * Each pop below keeps its target screen (inclusive = false), so practice always opens above
 * either the dub screen or My Works.
 */
internal class MyWorkDetailDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        val args: MyWorkDetailRoute = entry.toRoute()
        val fromDub = args.fromDubResult
        // The trailing Unit drops the Boolean from popBackStack so the lambda has type () -> Unit.
        val onBack = remember(navController) { { navController.popBackStack(); Unit } }
        // fromDub is a remember key so the lambda is rebuilt if the route flag differs; both
        // branches push the same route.
        val onMaterialClick: (String) -> Unit = remember(fromDub, navController) {
            { materialId ->
                if (fromDub) {
                    // Opened from a dub result: pop back to the dub screen,
                    // keeping it, then enter practice.
                    navController.navigate(DubPracticeRoute(materialId = materialId)) {
                        popUpTo<DubRoute> { inclusive = false }
                    }
                } else {
                    // Opened from "My Works": pop back to My Works, keeping it,
                    // then enter practice.
                    navController.navigate(DubPracticeRoute(materialId = materialId)) {
                        popUpTo<MyWorksRoute> { inclusive = false }
                    }
                }
            }
        }
        val onDubBack = remember(navController) {
            {
                // Return to the dub screen, keeping it on the stack.
                navController.popBackStack(DubRoute, inclusive = false)
                Unit
            }
        }
        MyWorkDetailScreen(
            fromDubResult = fromDub,
            onBack = onBack,
            onDubAgain = onMaterialClick,
            onComplete = onDubBack,
        )
    }
}
