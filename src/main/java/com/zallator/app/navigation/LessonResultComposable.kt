/*
 * Builds the Compose destination for a lesson result. Its single callback calls popToCatalog, and
 * the back-stack entry is never read.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zallator.feature.learn.ui.LessonResultScreen

internal fun LessonResultComposable(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    LessonResultScreen(onBackToCourse = { navController.popToCatalog() })
}
