/*
 * Builds the Compose destination for a lesson preview. When the screen reports a created session
 * it moves to the learning route; back pops one entry.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zallator.feature.learn.ui.LessonPreviewScreen

internal fun LessonPreviewComposable(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    LessonPreviewScreen(
        // sessionId is supplied by the screen at call time.
        onSessionCreated = { sessionId -> navController.navigate(LessonLearningRoute(sessionId)) },
        onBack = { navController.popBackStack() },
    )
}
