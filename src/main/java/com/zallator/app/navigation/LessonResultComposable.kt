package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zallator.feature.learn.ui.LessonResultScreen

/**
 * Content for the lesson result destination. Its only callback leaves through popToCatalog.
 */
private class LessonResultComposable(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
          traceEventStart(-509612484, changed, -1, "com.zallator.app.navigation.WordBridgeAppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WordBridgeAppRoot.kt:471)")
        }
        // The callback is remembered and only recreated when navController changes.
        composer.startReplaceGroup(338221398)
        val navControllerChanged = composer.changedInstance(navController)
        var cachedGoToCatalog = composer.rememberedValue()
        // The first composition finds Composer.Empty and stores the lambda. Later compositions
        // reuse it while navController stays the same instance.
        if (navControllerChanged || cachedGoToCatalog === Composer.Empty) {
            cachedGoToCatalog = {
                navController.popToCatalog()
                Unit
            }
            composer.updateRememberedValue(cachedGoToCatalog)
        }
        @Suppress("UNCHECKED_CAST")
        val goToCatalog = cachedGoToCatalog as () -> Unit
        composer.endReplaceGroup()
        // The trailing 2 marks the second argument as defaulted, so the screen ignores the null
        // passed there.
        LessonResultScreen(goToCatalog, null, composer, 0, 2)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
}
