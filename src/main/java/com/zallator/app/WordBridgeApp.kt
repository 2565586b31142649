/*
 * Application entry point. super.onCreate runs Hilt injection, and after that this class wires the
 * interceptor's 401 callback to clear the stored token and raise an unauthorized event.
 */
package com.zallator.app

import android.app.Application
import com.zallator.app.auth.UnauthorizedEvents
import com.zallator.core.network.AuthInterceptor
import com.zallator.core.network.PendingActionQueue
import com.zallator.core.network.TokenManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class WordBridgeApp : Hilt_WordBridgeApp() {
    /**
     * These lateinit fields are filled by super.onCreate(). Reading them before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var authInterceptor: AuthInterceptor
    @Inject lateinit var tokenManager: TokenManager
    @Inject lateinit var unauthorizedEvents: UnauthorizedEvents
    @Inject lateinit var pendingActionQueue: PendingActionQueue

    override fun onCreate() {
        super.onCreate()
        // 401：本地 token 已失效，清掉后通知 WordBridgeAppRoot 跳转登录。
        authInterceptor.onUnauthorized = {
            tokenManager.clear()
            unauthorizedEvents.emit()
        }
    }
}
