/*
 * Wraps one showSnackbar call with a fixed message. invoke suspends, so it must be called from a
 * coroutine.
 */
package com.zallator.feature.practice.ui

import androidx.compose.material3.SnackbarHostState

/** 短暂提示：用给定文字显示 Snackbar，直到它消失才返回 */
internal class ShowSnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val msg: String,
) {
    suspend fun invoke() {
        snackbarHostState.showSnackbar(msg)
    }
}
