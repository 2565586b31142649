/*
 * Builds the content for the verify-code route. On login it starts drainPendingActions on the
 * queue in the given scope without waiting for it to finish. It then leaves the login flow by
 * popping up to and including LoginRoute.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.app.auth.VerifyCodeScreen
import com.zallator.core.network.PendingActionQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * VerifyCode 路由 Composable：登录成功后 flush outbox，再退出登录流程；登录页不在返回栈中时跳转 learn。
 */
internal fun WordBridgeVerifyCodeComposable(
  navController: NavHostController,
  scope: CoroutineScope,
  pendingActionQueue: PendingActionQueue,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  VerifyCodeScreen(
    onBack = { navController.popBackStack() },
    onLoggedIn = {
      scope.launch { drainPendingActions(pendingActionQueue) }
      if (!navController.popBackStack(LoginRoute, inclusive = true)) {
        // Runs only when LoginRoute is absent from the back stack. LearnRoute is pushed with
        // popUpTo(0) so the user cannot go back into the auth screens.
        navController.navigate(LearnRoute) { popUpTo(0) }
      }
    },
  )
}
