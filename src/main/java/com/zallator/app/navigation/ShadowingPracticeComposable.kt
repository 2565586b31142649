package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zallator.feature.practice.ui.ShadowingPracticeScreen

/**
 * Content for the shadowing destination. Both of its callbacks pop one entry off navController's
 * back stack.
 */
private class ShadowingPracticeComposable(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // The trace started here is closed at the end of invoke, so keep the two checks paired.
        if (isTraceInProgress()) {
          traceEventStart(-1032342411, changed, -1, "com.zallator.app.navigation.WordBridgeAppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WordBridgeAppRoot.kt:434)")
        }
        // Callbacks are remembered and only recreated when navController changes.
        composer.startReplaceGroup(338173431)
        val navControllerChanged = composer.changedInstance(navController)
        var cachedOnNavigateBack = composer.rememberedValue()
        // Composer.Empty means this slot was never filled, so the first composition always builds
        // and stores the lambda.
        if (navControllerChanged || cachedOnNavigateBack === Composer.Empty) {
            cachedOnNavigateBack = {
                navController.popBackStack()
                Unit
            }
            composer.updateRememberedValue(cachedOnNavigateBack)
        }
        @Suppress("UNCHECKED_CAST")
        val onNavigateBack = cachedOnNavigateBack as () -> Unit
        composer.endReplaceGroup()
        // Each callback has its own replace group, so its remembered slot is read back in the same
        // order on every composition.
        composer.startReplaceGroup(338175447)
        val navControllerChangedForFinish = composer.changedInstance(navController)
        var cachedOnFinish = composer.rememberedValue()
        if (navControllerChangedForFinish || cachedOnFinish === Composer.Empty) {
            cachedOnFinish = {
                navController.popBackStack()
                Unit
            }
            composer.updateRememberedValue(cachedOnFinish)
        }
        @Suppress("UNCHECKED_CAST")
        val onFinish = cachedOnFinish as () -> Unit
        composer.endReplaceGroup()
        // The trailing 4 marks the third argument as defaulted, so the screen uses its own default
        // instead of the null. The 0 passes no change information.
        ShadowingPracticeScreen(onNavigateBack, onFinish, null, composer, 0, 4)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
}
