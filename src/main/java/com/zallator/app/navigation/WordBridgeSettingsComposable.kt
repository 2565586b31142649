package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.app.me.SettingsScreen

/**
 * Settings 路由 Composable。
 */
internal fun WordBridgeSettingsComposable(
  navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  SettingsScreen(
    onBack = { navController.popBackStack() },
    onLanguageClick = { navController.navigate(LanguageRoute) },
  )
}
