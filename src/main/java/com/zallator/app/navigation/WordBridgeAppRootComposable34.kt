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
import com.zallator.feature.learn.ui.QuizResultScreen

internal class WordBridgeAppRootComposable34(private val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override operator fun invoke(
        composableScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                1958296793,
                changed,
                -1,
                "com.zallator.app.navigation.WordBridgeAppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WordBridgeAppRoot.kt:493)"
            )
        }
        val route = entry.toRoute<QuizResultRoute>()
        composer.startReplaceGroup(338251990)
        val catalogChanged = composer.changedInstance(navController)
        val catalogController = navController
        var catalogValue = composer.rememberedValue()
        if (catalogChanged || catalogValue === Composer.Empty) {
            // The lambda captures the controller read in this group, so a new controller instance
            // produces a new lambda.
            catalogValue = { popToCatalog(catalogController) }
            composer.updateRememberedValue(catalogValue)
        }
        val onBackToCatalog = catalogValue as Function0<Unit>
        composer.endReplaceGroup()
        composer.startReplaceGroup(338254291)
        val retryChanged = composer.changedInstance(navController)
        val retryController = navController
        var retryValue = composer.rememberedValue()
        if (retryChanged || retryValue === Composer.Empty) {
            retryValue = { quizId: String ->
                retryController.navigate(QuizIntroRoute(quizId)) {
                    // This removes the most recent QuizResultRoute entry, and the entry itself,
                    // before pushing the intro. Back from the new intro then skips the finished
                    // result.
                    popUpTo<QuizResultRoute> {
                        inclusive = true
                    }
                }
            }
            composer.updateRememberedValue(retryValue)
        }
        val onRetry = retryValue as Function1<String, Unit>
        composer.endReplaceGroup()
        // Mask 4 sets bit 2, so the third parameter, the Modifier, takes its default.
        QuizResultScreen(onBackToCatalog, onRetry, null as Modifier?, composer, 0, 4)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
