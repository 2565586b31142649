/*
 * Shows the quick review screen and gives it a single back callback, remembered per
 * NavHostController so recompositions reuse it.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.feature.practice.ui.QuickReviewScreen

internal class QuickReviewDestination(private val navController: NavHostController) {
    @Composable fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Back goes through the popToPractice extension on the controller rather than a plain
        // popBackStack.
        val onBack = remember(navController) { { navController.popToPractice() } }
        QuickReviewScreen(onBack = onBack)
    }
}
