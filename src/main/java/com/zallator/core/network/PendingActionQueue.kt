/*
 * Holds suspend actions in memory until drain runs each one once, in the order they were queued;
 * clear discards them without running them.
 */
package com.zallator.core.network

import javax.inject.Inject
import javax.inject.Singleton

/**
 * 未登录时排队的操作（outbox）：登录成功后按入队顺序 [drain] 执行一次。
 */
@Singleton
class PendingActionQueue @Inject constructor() {
    private val actions = ArrayList<suspend () -> Unit>()

    suspend fun enqueue(action: suspend () -> Unit) {
        actions += action
    }

    /** Runs every queued action in order, then forgets them; actions queued meanwhile wait for the next drain. */
    suspend fun drain() {
        val batch = actions.toList().also { actions.clear() }
        // If an action throws, the rest of the batch is lost, because the queue was already
        // emptied.
        batch.forEach { it() }
    }

    fun clear() {
        actions.clear()
    }
}
