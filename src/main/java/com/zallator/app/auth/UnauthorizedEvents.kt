/*
 * A single shared instance that turns the network layer's 401 callback into a flow the UI can
 * collect.
 */
package com.zallator.app.auth

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 服务端返回 401 时发出事件；WordBridgeAppRoot 收集后跳转登录页。
 */
@Singleton
class UnauthorizedEvents @Inject constructor() {
    /**
     * With no replay, an event emitted while nobody is collecting is lost. The one extra buffer
     * slot lets tryEmit succeed for a slow collector.
     */
    private val _events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events: SharedFlow<Unit> = _events.asSharedFlow()

    /** Called from OkHttp's thread; never suspends (an event while one is pending is dropped). */
    fun emit() {
        _events.tryEmit(Unit)
    }
}
