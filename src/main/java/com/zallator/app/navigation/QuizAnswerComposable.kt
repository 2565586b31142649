package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.feature.learn.ui.QuizAnswerScreen

/**
 * Destination body for QuizAnswerRoute. Its only callback moves from answering to the result
 * screen for the same attempt id.
 */
internal fun QuizAnswerComposable(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    QuizAnswerScreen(
        onCompleted = { attemptId ->
            navController.navigate(QuizResultRoute(attemptId)) {
                // As after a lesson: every entry above LearnRoute goes, so Back from the result
                // returns to the catalog instead of the finished attempt.
                popUpTo<LearnRoute> { }
            }
        },
    )
}
