/*
 * Connects the practice dashboard screen to navigation. Each of its seven callbacks is remembered
 * per NavHostController, so recompositions reuse the same lambdas, and each one pushes a route
 * onto the back stack. The entry argument is not read. Stroke order and shadowing both open
 * ChooseSetRoute and differ only in the mode string they pass.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.core.data.flashcard.FlashcardStatus
import com.zallator.feature.practice.ui.PracticeDashboardScreen

internal class PracticeDashboardDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        val onQuickReviewClick: () -> Unit =
            remember(navController) { { navController.navigate(QuickReviewRoute) } }
        // A null status is passed on as a null name, so WordListRoute gets null. Any other status
        // is passed as its enum constant's name.
        val onStatusClick: (FlashcardStatus?) -> Unit =
            remember(navController) { { status -> navController.navigate(WordListRoute(status?.name)) } }
        val onStrokeClick: () -> Unit =
            remember(navController) { { navController.navigate(ChooseSetRoute("STROKE")) } }
        val onShadowingClick: () -> Unit =
            remember(navController) { { navController.navigate(ChooseSetRoute("SHADOWING")) } }
        val onDictationClick: () -> Unit =
            remember(navController) { { navController.navigate(DictationSetRoute) } }
        val onLearnClick: () -> Unit =
            remember(navController) { { navController.navigate(LearnRoute) } }
        val onLoginClick: () -> Unit =
            remember(navController) { { navController.navigate(LoginRoute) } }
        PracticeDashboardScreen(
            onQuickReview = onQuickReviewClick,
            onWordList = onStatusClick,
            onStrokeOrder = onStrokeClick,
            onShadowing = onShadowingClick,
            onDictation = onDictationClick,
            onGoToLearn = onLearnClick,
            onLoginRequired = onLoginClick,
        )
    }
}
