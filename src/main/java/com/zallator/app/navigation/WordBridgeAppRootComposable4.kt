package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.app.me.MeScreen

/**
 * Destination body for the Me screen. It builds five navigation callbacks, each cached in its own
 * replace group and keyed on navController.
 */
internal class WordBridgeAppRootComposable4(private val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override operator fun invoke(
        composableScope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Every call that starts a trace section ends it before returning. Start and end use the
        // same guard.
        if (isTraceInProgress()) {
            traceEventStart(
                -2028785138,
                changed,
                -1,
                "com.zallator.app.navigation.WordBridgeAppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WordBridgeAppRoot.kt:183)"
            )
        }
        // Each group's start and end must stay paired around its remembered read and write, or
        // later groups read the wrong slots.
        composer.startReplaceGroup(337786592)
        val settingsChanged = composer.changedInstance(navController)
        val settingsController = navController
        var settingsValue = composer.rememberedValue()
        // Only the controller instance is compared, so the same lambda is reused across
        // recompositions until navController changes.
        if (settingsChanged || settingsValue === Composer.Empty) {
            settingsValue = { settingsController.navigate(SettingsRoute) }
            composer.updateRememberedValue(settingsValue)
        }
        val onSettings = settingsValue as Function0<Unit>
        composer.endReplaceGroup()
        composer.startReplaceGroup(337778813)
        val loginChanged = composer.changedInstance(navController)
        val loginController = navController
        var loginValue = composer.rememberedValue()
        if (loginChanged || loginValue === Composer.Empty) {
            loginValue = { loginController.navigate(LoginRoute) }
            composer.updateRememberedValue(loginValue)
        }
        val onLogin = loginValue as Function0<Unit>
        composer.endReplaceGroup()
        composer.startReplaceGroup(337782239)
        val myWorksChanged = composer.changedInstance(navController)
        val myWorksController = navController
        var myWorksValue = composer.rememberedValue()
        if (myWorksChanged || myWorksValue === Composer.Empty) {
            myWorksValue = { myWorksController.navigate(MyWorksRoute) }
            composer.updateRememberedValue(myWorksValue)
        }
        val onMyWorks = myWorksValue as Function0<Unit>
        composer.endReplaceGroup()
        composer.startReplaceGroup(337790687)
        val accountChanged = composer.changedInstance(navController)
        val accountController = navController
        var accountValue = composer.rememberedValue()
        if (accountChanged || accountValue === Composer.Empty) {
            accountValue = { accountController.navigate(AccountRoute) }
            composer.updateRememberedValue(accountValue)
        }
        val onAccount = accountValue as Function0<Unit>
        composer.endReplaceGroup()
        composer.startReplaceGroup(337794333)
        val aboutChanged = composer.changedInstance(navController)
        val aboutController = navController
        var aboutValue = composer.rememberedValue()
        if (aboutChanged || aboutValue === Composer.Empty) {
            aboutValue = { aboutController.navigate(AboutRoute) }
            composer.updateRememberedValue(aboutValue)
        }
        val onAbout = aboutValue as Function0<Unit>
        composer.endReplaceGroup()
        // Mask 32 sets bit 5, so the sixth parameter, the Modifier, takes its default. The 0 marks
        // every parameter's change state as uncertain, so MeScreen compares them itself.
        MeScreen(
            onSettings,
            onLogin,
            onMyWorks,
            onAccount,
            onAbout,
            null as Modifier?,
            composer,
            0,
            32
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
