package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zallator.feature.learn.ui.LessonPreviewScreen

/**
 * Content for the lesson preview destination. Starting a lesson pushes LessonLearningRoute on top
 * of this entry.
 */
private class LessonPreviewComposable(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
          traceEventStart(-818725325, changed, -1, "com.zallator.app.navigation.WordBridgeAppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WordBridgeAppRoot.kt:450)")
        }
        // Callbacks are remembered and only recreated when navController changes.
        composer.startReplaceGroup(338190922)
        val navControllerChanged = composer.changedInstance(navController)
        var cachedOnStartLearning = composer.rememberedValue()
        if (navControllerChanged || cachedOnStartLearning === Composer.Empty) {
            // sessionId is supplied by the screen at call time, and the lambda captures only
            // navController. So the cached lambda never needs rebuilding when the id varies.
            cachedOnStartLearning = { sessionId: String ->
                navController.navigate(LessonLearningRoute(sessionId))
                Unit
            }
            composer.updateRememberedValue(cachedOnStartLearning)
        }
        // This unchecked cast holds because the slot only ever holds the (String) -> Unit lambda
        // written just above.
        @Suppress("UNCHECKED_CAST")
        val onStartLearning = cachedOnStartLearning as (String) -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(338195511)
        // navController is checked again here because each group keeps its own record of it.
        val navControllerChangedForBack = composer.changedInstance(navController)
        var cachedOnNavigateBack = composer.rememberedValue()
        if (navControllerChangedForBack || cachedOnNavigateBack === Composer.Empty) {
            cachedOnNavigateBack = {
                navController.popBackStack()
                Unit
            }
            composer.updateRememberedValue(cachedOnNavigateBack)
        }
        @Suppress("UNCHECKED_CAST")
        val onNavigateBack = cachedOnNavigateBack as () -> Unit
        composer.endReplaceGroup()
        // The trailing 4 marks the third argument as defaulted, so the screen keeps its own
        // default instead of the null.
        LessonPreviewScreen(onStartLearning, onNavigateBack, null, composer, 0, 4)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
}
