/*
 * Provides a composable function object that hosts snackbars. Messages shown through the given
 * host state appear wherever this slot is placed.
 */
package com.zallator.feature.practice.ui

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

internal class FlashcardWordListSnackbar(
    private val snackbarHostState: SnackbarHostState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SnackbarHost(snackbarHostState)
    }
}
