/*
 * Builds the Compose destination for a lesson in progress. It reads sessionId from the entry's
 * typed route and carries it to the result screen on completion.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

import com.zallator.feature.learn.ui.LessonLearningScreen

internal fun LessonLearningComposable(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val route = entry.toRoute<LessonLearningRoute>()
    LessonLearningScreen(
        onCompleted = {
            navController.navigate(LessonResultRoute(sessionId = route.sessionId)) {
                // An empty popUpTo block is not inclusive. Entries above LearnRoute are removed
                // but LearnRoute stays, so back from the result screen skips the learning screen.
                popUpTo<LearnRoute> { }
            }
        },
        onExit = { navController.popToCatalog() },
    )
}
