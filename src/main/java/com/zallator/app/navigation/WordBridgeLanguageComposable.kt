package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.app.me.LanguageScreen

/**
 * Language 路由 Composable。
 */
internal fun WordBridgeLanguageComposable(
  navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  LanguageScreen(onBack = { navController.popBackStack() })
}
