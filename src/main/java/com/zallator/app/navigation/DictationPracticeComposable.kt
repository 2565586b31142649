package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zallator.feature.practice.ui.DictationPracticeScreen

/**
 * Content for the dictation destination. Going back uses popToPractice, while finishing only pops
 * the current entry.
 */
private class DictationPracticeComposable(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
          traceEventStart(1221949780, changed, -1, "com.zallator.app.navigation.WordBridgeAppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WordBridgeAppRoot.kt:442)")
        }
        // Callbacks are remembered and only recreated when navController changes.
        composer.startReplaceGroup(338181367)
        val navControllerChanged = composer.changedInstance(navController)
        var cachedOnNavigateBack = composer.rememberedValue()
        // On first composition rememberedValue returns Composer.Empty, which forces the lambda to
        // be built and stored.
        if (navControllerChanged || cachedOnNavigateBack === Composer.Empty) {
            cachedOnNavigateBack = {
                navController.popToPractice()
                Unit
            }
            composer.updateRememberedValue(cachedOnNavigateBack)
        }
        // This unchecked cast holds because only this () -> Unit lambda is ever written into this
        // slot.
        @Suppress("UNCHECKED_CAST")
        val onNavigateBack = cachedOnNavigateBack as () -> Unit
        composer.endReplaceGroup()
        // The finish callback keeps a separate slot, so it is cached apart from the back callback
        // even though both capture the same navController.
        composer.startReplaceGroup(338183383)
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
        // The trailing 4 marks the third argument as defaulted, so the null passed there is not
        // used.
        DictationPracticeScreen(onNavigateBack, onFinish, null, composer, 0, 4)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
}
