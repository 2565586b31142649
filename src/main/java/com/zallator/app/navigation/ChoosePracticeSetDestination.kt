/*
 * Shows the practice-set picker for the mode named in the route and turns the user's choice into
 * navigation. A chosen set is written to the shared PracticeSetSession before navigating, so the
 * practice screen reads its words from there rather than from its route. Back pops the stack, and
 * creating a set opens LearnRoute.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zallator.feature.practice.R
import com.zallator.feature.practice.data.PracticeSetSession
import com.zallator.feature.practice.ui.ChoosePracticeSetScreen

internal class ChoosePracticeSetDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val route = entry.toRoute<ChooseSetRoute>()
        // valueOf throws IllegalArgumentException if route.mode is not an exact PracticeMode name,
        // so the route must always carry one.
        val mode = PracticeSetSession.PracticeMode.valueOf(route.mode)
        // Only STROKE gets the stroke-order title, and every other mode shows the shadowing title,
        // which matches the navigation choice below.
        val title = when (mode) {
            PracticeSetSession.PracticeMode.STROKE -> stringResource(R.string.stroke_order_label)
            else -> stringResource(R.string.shadowing_title)
        }
        ChoosePracticeSetScreen(
            title = title,
            onPracticeSet = { words ->
                PracticeSetSession.words = words
                when (mode) {
                    // The target routes carry no words, so the words are set first. Any non-STROKE
                    // mode goes to shadowing.
                    PracticeSetSession.PracticeMode.STROKE -> navController.navigate(StrokePracticeRoute)
                    else -> navController.navigate(ShadowingPracticeRoute)
                }
            },
            onBack = { navController.popBackStack() },
            onCreateSet = { navController.navigate(LearnRoute) },
        )
    }
}
