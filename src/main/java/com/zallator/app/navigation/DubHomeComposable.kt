/*
 * Builds the Compose destination for the dub home screen. A material id picked on that screen
 * becomes navigation to MaterialDetailRoute for that id.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zallator.feature.dub.ui.DubHomeScreen

/**
 * The typed (String) -> Unit declaration pins the lambda's parameter and result, so the Unit
 * result does not depend on what navigate returns.
 */
internal fun DubHomeComposable(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    // The callback is remembered and only recreated when navController changes.
    val onNavigateToMaterialDetail: (String) -> Unit = remember(navController) {
        { materialId -> navController.navigate(MaterialDetailRoute(materialId)) }
    }
    DubHomeScreen(onNavigateToMaterialDetail)
}
