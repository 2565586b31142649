package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

import com.zallator.feature.learn.ui.LessonLearningScreen

private class LessonLearningComposable(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
          traceEventStart(1435566866, changed, -1, "com.zallator.app.navigation.WordBridgeAppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WordBridgeAppRoot.kt:458)")
        }
        // The route is decoded from the entry on every composition, and its sessionId feeds the
        // finish callback.
        val route = entry.toRoute<LessonLearningRoute>()
        // The finish callback is recreated when navController or the route changes.
        composer.startReplaceGroup(338203919)
        // Unlike ||, or always runs both checks, so the route comparison is recorded even when
        // navController changed. This keeps the slot reads in the same order every time.
        val finishInputsChanged = composer.changedInstance(navController) or composer.changed(route)
        var cachedOnFinish = composer.rememberedValue()
        if (finishInputsChanged || cachedOnFinish === Composer.Empty) {
            cachedOnFinish = {
                navController.navigate(LessonResultRoute(sessionId = route.sessionId)) {
                  // The empty popUpTo block leaves inclusive at false. Every entry above
                  // LearnRoute is removed, and LearnRoute stays beneath the result.
                  popUpTo<LearnRoute> {  }
                }
                Unit
            }
            composer.updateRememberedValue(cachedOnFinish)
        }
        @Suppress("UNCHECKED_CAST")
        val onFinish = cachedOnFinish as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(338215286)
        val navControllerChanged = composer.changedInstance(navController)
        var cachedOnNavigateBack = composer.rememberedValue()
        if (navControllerChanged || cachedOnNavigateBack === Composer.Empty) {
            // Going back uses popToCatalog rather than a single pop.
            cachedOnNavigateBack = {
                navController.popToCatalog()
                Unit
            }
            composer.updateRememberedValue(cachedOnNavigateBack)
        }
        @Suppress("UNCHECKED_CAST")
        val onNavigateBack = cachedOnNavigateBack as () -> Unit
        composer.endReplaceGroup()
        LessonLearningScreen(onFinish, onNavigateBack, null, composer, 0, 4)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
}
