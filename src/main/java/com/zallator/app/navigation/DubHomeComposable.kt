package com.zallator.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zallator.feature.dub.ui.DubHomeScreen

/**
 * Content for the dub home destination. Choosing a material pushes MaterialDetailRoute with that
 * material's id.
 */
private class DubHomeComposable(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
          traceEventStart(11889967, changed, -1, "com.zallator.app.navigation.WordBridgeAppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WordBridgeAppRoot.kt:178)")
        }
        // The callback is remembered and only recreated when navController changes.
        composer.startReplaceGroup(337770016)
        val navControllerChanged = composer.changedInstance(navController)
        var cachedOnNavigateToMaterialDetail = composer.rememberedValue()
        if (navControllerChanged || cachedOnNavigateToMaterialDetail === Composer.Empty) {
            // This is an anonymous function rather than a lambda. Because it returns Unit it needs
            // no trailing Unit, and its type still matches (String) -> Unit.
            cachedOnNavigateToMaterialDetail = fun(materialId: String) {
                navController.navigate(MaterialDetailRoute(materialId))
            }
            composer.updateRememberedValue(cachedOnNavigateToMaterialDetail)
        }
        @Suppress("UNCHECKED_CAST")
        val onNavigateToMaterialDetail = cachedOnNavigateToMaterialDetail as (String) -> Unit
        composer.endReplaceGroup()
        // The trailing 2 marks the second argument as defaulted, so the null there gives way to
        // the screen's own default.
        DubHomeScreen(onNavigateToMaterialDetail, null, composer, 0, 2)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
}
