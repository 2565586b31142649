package com.zallator.app.navigation

import com.zallator.core.network.PendingActionQueue

/**
 * Runs the queued pending actions through [PendingActionQueue.drain].
 */
internal suspend fun drainPendingActions(queue: PendingActionQueue) {
    // This suspends for as long as drain does, so call it only from a coroutine.
    queue.drain()
}
