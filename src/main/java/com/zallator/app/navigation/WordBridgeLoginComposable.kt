/*
 * Builds the login destination body, which routes each login outcome through the
 * NavHostController: a sent one-time code opens verification with the phone and code (a null code
 * becomes an empty string), and links open in the in-app web view.
 */
package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.app.auth.LoginScreen
import com.zallator.core.network.PendingActionQueue

/**
 * Back clears the pending action queue before popping, so anything queued before sign-in is
 * dropped when login is abandoned.
 */
internal fun WordBridgeLoginComposable(
    pendingActionQueue: PendingActionQueue,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    LoginScreen(
        onBack = {
            pendingActionQueue.clear()
            navController.popBackStack()
        },
        onOtpSent = { phone, code -> navController.navigate(VerifyCodeRoute(phone, code ?: "")) },
        onOpenUrl = { url -> navController.navigate(WebViewRoute(url)) },
    )
}
