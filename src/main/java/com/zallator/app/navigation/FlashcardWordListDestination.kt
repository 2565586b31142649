/*
 * Shows the flashcard word list, filtered by a status parsed from the route when one is given.
 * Tapping a word opens its detail screen by its id.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zallator.core.data.flashcard.FlashcardStatus
import com.zallator.feature.practice.ui.FlashcardWordListScreen

internal class FlashcardWordListDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // route.status is nullable. Below, runCatching catches the IllegalArgumentException that
        // valueOf throws for a name that is not a FlashcardStatus, so a bad name does not crash
        // this screen.
        val route = entry.toRoute<WordListRoute>()
        // An unknown status name means no status filter
        val status = route.status?.let { runCatching { FlashcardStatus.valueOf(it) }.getOrNull() }
        FlashcardWordListScreen(
            status = status,
            onBack = { navController.popBackStack() },
            onWordClick = { item -> navController.navigate(FlashcardDetailRoute(item.id)) },
        )
    }
}
