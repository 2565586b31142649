package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.app.me.MeScreen

/**
 * Destination body for the Me screen: five navigation callbacks, one per entry on the page.
 */
internal fun WordBridgeMeComposable(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    MeScreen(
        onSettingsClick = { navController.navigate(SettingsRoute) },
        onSignInClick = { navController.navigate(LoginRoute) },
        onMyWorksClick = { navController.navigate(MyWorksRoute) },
        onAccountClick = { navController.navigate(AccountRoute) },
        onAboutClick = { navController.navigate(AboutRoute) },
    )
}
