package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zallator.app.auth.LoginScreen
import com.zallator.core.network.PendingActionQueue

/**
 * Login destination. It holds the pending action queue as well as the controller because the back
 * callback clears the queue.
 */
internal class WordBridgeAppRootComposable5(
    private val pendingActionQueue: PendingActionQueue,
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override operator fun invoke(
        composableScope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                225507053,
                changed,
                -1,
                "com.zallator.app.navigation.WordBridgeAppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WordBridgeAppRoot.kt:199)"
            )
        }
        composer.startReplaceGroup(337806262)
        // Both captured instances are compared. The non-short-circuit or makes both
        // changedInstance calls run every time, so each keeps its slot. Checking only the
        // controller would leave a new queue unseen and the lambda clearing the old one.
        val backChanged =
            composer.changedInstance(pendingActionQueue) or composer.changedInstance(navController)
        val queue = pendingActionQueue
        val backController = navController
        var backValue = composer.rememberedValue()
        if (backChanged || backValue === Composer.Empty) {
            // The queue is cleared before popping, so backing out of login discards queued
            // actions. The verify and web callbacks leave the queue untouched.
            backValue = {
                queue.clear()
                backController.popBackStack()
                Unit
            }
            composer.updateRememberedValue(backValue)
        }
        val onBack = backValue as Function0<Unit>
        composer.endReplaceGroup()
        composer.startReplaceGroup(337814458)
        val verifyChanged = composer.changedInstance(navController)
        val verifyController = navController
        var verifyValue = composer.rememberedValue()
        if (verifyChanged || verifyValue === Composer.Empty) {
            // A null code is mapped with ?: so VerifyCodeRoute always receives a non-null String.
            verifyValue = { phone: String, code: String? ->
                verifyController.navigate(
                    VerifyCodeRoute(
                        phone,
                        code ?: ""
                    )
                )
            }
            composer.updateRememberedValue(verifyValue)
        }
        val onVerifyCode = verifyValue as Function2<String, String?, Unit>
        composer.endReplaceGroup()
        composer.startReplaceGroup(337822219)
        val webChanged = composer.changedInstance(navController)
        val webController = navController
        var webValue = composer.rememberedValue()
        if (webChanged || webValue === Composer.Empty) {
            webValue = { url: String -> webController.navigate(WebViewRoute(url)) }
            composer.updateRememberedValue(webValue)
        }
        val onOpenUrl = webValue as Function1<String, Unit>
        composer.endReplaceGroup()
        // Mask 8 sets bit 3, so the fourth parameter, the Modifier, uses its default.
        LoginScreen(onBack, onVerifyCode, onOpenUrl, null as Modifier?, composer, 0, 8)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
