package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.feature.learn.ui.QuizIntroScreen

/**
 * Destination body for QuizIntroRoute: starting the quiz opens the answer screen of the new
 * attempt; back pops the intro.
 */
internal fun QuizIntroComposable(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    QuizIntroScreen(
        onStarted = { attemptId -> navController.navigate(QuizAnswerRoute(attemptId)) },
        onBack = { navController.popBackStack() },
    )
}
