/*
 * Shows msg in the given host and suspends until the snackbar is dismissed.
 */
package com.zallator.feature.practice.ui

import androidx.compose.material3.SnackbarHostState

internal suspend fun showDictationSnackbar(
    snackbarHostState: SnackbarHostState,
    msg: String,
) {
    snackbarHostState.showSnackbar(msg)
}
