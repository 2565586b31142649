/*
 * Builds the Compose destination for dictation practice. The screen gets two callbacks: back calls
 * popToPractice, and finish pops one back-stack entry.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zallator.feature.practice.ui.DictationPracticeScreen

/**
 * The trailing Unit in each lambda makes its type () -> Unit, whatever the navigation call
 * returns.
 */
internal fun DictationPracticeComposable(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    // Callbacks are remembered and only recreated when navController changes.
    val onNavigateBack = remember(navController) { { navController.popToPractice(); Unit } }
    val onFinish = remember(navController) { { navController.popBackStack(); Unit } }
    DictationPracticeScreen(onNavigateBack, onFinish)
}
