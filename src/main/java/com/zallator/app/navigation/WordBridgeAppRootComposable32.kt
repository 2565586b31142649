package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zallator.feature.learn.ui.QuizIntroScreen

/**
 * Destination body for QuizIntroRoute. Compose calls invoke with the composer and a changed
 * bitmask, and the callbacks below are cached in its slot table.
 */
internal class WordBridgeAppRootComposable32(private val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override operator fun invoke(
        composableScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                1744679707,
                changed,
                -1,
                "com.zallator.app.navigation.WordBridgeAppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WordBridgeAppRoot.kt:476)"
            )
        }
        val route = entry.toRoute<QuizIntroRoute>()
        // Each callback is cached in its own replace group. Start and end must stay paired, and
        // the remembered slot is read and written only between them.
        composer.startReplaceGroup(338229158)
        val startChanged = composer.changedInstance(navController)
        val startController = navController
        var startValue = composer.rememberedValue()
        // Composer.Empty marks the first composition. The lambda is also rebuilt when a different
        // controller instance arrives, so it never navigates through a stale one.
        if (startChanged || startValue === Composer.Empty) {
            startValue = { attemptId: String ->
                startController.navigate(QuizAnswerRoute(attemptId))
            }
            composer.updateRememberedValue(startValue)
        }
        val onStart = startValue as Function1<String, Unit>
        composer.endReplaceGroup()
        composer.startReplaceGroup(338233623)
        val backChanged = composer.changedInstance(navController)
        val backController = navController
        var backValue = composer.rememberedValue()
        if (backChanged || backValue === Composer.Empty) {
            backValue = {
                backController.popBackStack()
                Unit
            }
            composer.updateRememberedValue(backValue)
        }
        val onBack = backValue as Function0<Unit>
        composer.endReplaceGroup()
        // Mask 4 sets bit 2, so the third parameter, the Modifier, takes its default and the
        // passed null is not used.
        QuizIntroScreen(onStart, onBack, null as Modifier?, composer, 0, 4)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
