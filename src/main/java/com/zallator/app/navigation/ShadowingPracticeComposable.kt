/*
 * Builds the Compose destination for shadowing practice. The done and back callbacks both pop one
 * back-stack entry, so either one leaves the screen the same way.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zallator.feature.practice.ui.ShadowingPracticeScreen

/**
 * The trailing Unit drops the Boolean from popBackStack, so each remembered lambda is () -> Unit.
 */
internal fun ShadowingPracticeComposable(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    // Callbacks are remembered and only recreated when navController changes.
    val onNavigateBack = remember(navController) { { navController.popBackStack(); Unit } }
    val onFinish = remember(navController) { { navController.popBackStack(); Unit } }
    ShadowingPracticeScreen(onDone = onFinish, onBack = onNavigateBack)
}
