/*
 * Builds the quiz result destination's content. Back to course uses the shared popToCatalog
 * helper, while Retake replaces the result with a fresh intro for the same quiz id.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.feature.learn.ui.QuizResultScreen

/** Destination body for QuizResultRoute: back to the catalog, or retake the quiz from its intro. */
internal fun QuizResultComposable(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    QuizResultScreen(
        onBackToCourse = { navController.popToCatalog() },
        onRetake = { quizId ->
            navController.navigate(QuizIntroRoute(quizId)) {
                // This removes the most recent QuizResultRoute entry, and the entry itself,
                // before pushing the intro. Back from the new intro then skips the finished
                // result.
                popUpTo<QuizResultRoute> {
                    // Worked case: after a quiz the stack is Learn, Result, and Retake turns it
                    // into Learn, Intro. Without inclusive it would be Learn, Result, Intro.
                    inclusive = true
                }
            }
        },
    )
}
