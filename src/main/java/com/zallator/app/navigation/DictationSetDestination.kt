/*
 * Shows the dictation set picker. When words are chosen, it stores them in PracticeSetSession and
 * opens dictation practice; back pops the stack.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.feature.practice.data.PracticeSetSession
import com.zallator.feature.practice.ui.DictationSetScreen

/**
 * Holds only the NavHostController, and both callbacks navigate or pop through it, so no screen
 * state lives in this class.
 */
internal class DictationSetDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Dictation words go to dictationWords, not words. DictationPracticeRoute carries no
        // arguments, so they must be stored before navigating.
        DictationSetScreen(
            onPractice = { words ->
                PracticeSetSession.dictationWords = words
                navController.navigate(DictationPracticeRoute)
            },
            onBack = { navController.popBackStack() },
        )
    }
}
