/*
 * Builds the activity's Compose tree. The theme wraps a box in which the app root is composed at
 * once, and a splash screen sits above it until a one-shot timer hides it. Because the root is
 * composed from the start, the root's own work begins behind the splash instead of after it.
 */
package com.zallator.app

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.zallator.app.navigation.WordBridgeAppRoot
import com.zallator.core.ui.theme.WordBridgeTheme
import kotlinx.coroutines.delay

// 启动页覆盖在主界面上，500ms 后淡出
val appRootWithSplash: @Composable () -> Unit = {
        var showSplash by remember { mutableStateOf(true) }

        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) runs once when this enters composition, so the splash hides
            // once, after 500 ms.
            delay(500)
            // Setting this to false starts the exit animation. The splash stays in composition
            // until the fade finishes.
            showSplash = false
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // Box draws later children on top, so the root goes first and the splash stays over it
            // until it fades.
            WordBridgeAppRoot()

            // The fade-out takes another 250 ms, so the splash is fully gone at about 750 ms.
            AnimatedVisibility(
                visible = showSplash,
                enter = fadeIn(),
                exit = fadeOut(tween(250)),
            ) {
                // Once the exit is done, AnimatedVisibility drops LaunchSplashScreen from
                // composition, so it does no further work after about 750 ms.
                LaunchSplashScreen()
            }
        }
}

/**
 * MainActivity.onCreate passes this lambda to setContent, so it is the only top-level content of
 * the activity.
 */
val mainActivityContent: @Composable () -> Unit = {
        WordBridgeTheme {
            // Both the root and the splash get their theme from this wrapper.
            appRootWithSplash()
        }
}
