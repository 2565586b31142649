/*
 * Opens the detail screen for the flashcard whose id comes from the typed route. Writing a word
 * replaces the session's words with a one-item list, then opens SingleStrokeRoute, which reads
 * that word from PracticeSetSession.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zallator.feature.practice.data.PracticeSetSession
import com.zallator.feature.practice.ui.FlashcardDetailScreen

internal class FlashcardDetailDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // toRoute decodes the entry's arguments into FlashcardDetailRoute to get the item id.
        val route = entry.toRoute<FlashcardDetailRoute>()
        FlashcardDetailScreen(
            itemId = route.itemId,
            onBack = { navController.popBackStack() },
            onWrite = { word ->
                PracticeSetSession.words = listOf(word)
                navController.navigate(SingleStrokeRoute)
            },
        )
    }
}
