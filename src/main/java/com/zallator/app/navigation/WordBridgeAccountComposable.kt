/*
 * Builds the content for the account route and wires AccountScreen's callbacks to the controller:
 * back pops one entry, nickname editing pushes EditNicknameRoute, and logout returns to MeRoute.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.app.me.AccountScreen

/**
 * Account 路由 Composable；第三个回调回到 Me，Me 不在返回栈中时清栈跳转 Me。
 */
internal fun WordBridgeAccountComposable(
  navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  AccountScreen(
    onBack = { navController.popBackStack() },
    onEditNickname = { navController.navigate(EditNicknameRoute) },
    onLoggedOut = {
      if (!navController.popBackStack(MeRoute, inclusive = false)) {
        // Reached only when MeRoute is not on the back stack, so the pop returns false; popUpTo(0)
        // clears earlier entries before Me is shown.
        navController.navigate(MeRoute) { popUpTo(0) }
      }
    },
  )
}
