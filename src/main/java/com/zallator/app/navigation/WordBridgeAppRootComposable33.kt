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
import com.zallator.feature.learn.ui.QuizAnswerScreen

/**
 * Destination body for QuizAnswerRoute. Its only callback moves from answering to the result
 * screen for the same attempt id.
 */
internal class WordBridgeAppRootComposable33(private val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override operator fun invoke(
        composableScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -295995398,
                changed,
                -1,
                "com.zallator.app.navigation.WordBridgeAppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WordBridgeAppRoot.kt:485)"
            )
        }
        val route = entry.toRoute<QuizAnswerRoute>()
        composer.startReplaceGroup(338241574)
        val submitChanged = composer.changedInstance(navController)
        val submitController = navController
        var submitValue = composer.rememberedValue()
        // The lambda is built on first composition, and again only when navController is a
        // different instance.
        if (submitChanged || submitValue === Composer.Empty) {
            submitValue = { attemptId: String ->
                submitController.navigate(QuizResultRoute(attemptId))
            }
            composer.updateRememberedValue(submitValue)
        }
        val onSubmit = submitValue as Function1<String, Unit>
        composer.endReplaceGroup()
        // Mask 2 sets bit 1, so the second parameter, the Modifier, uses its default instead of
        // the passed null.
        QuizAnswerScreen(onSubmit, null as Modifier?, composer, 0, 2)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
