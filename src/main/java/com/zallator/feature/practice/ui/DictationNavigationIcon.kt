/*
 * Reads the dictation state inside the click handler, so the decision uses the state current at
 * the tap, not the state at composition. The quit dialog is requested only by setting the shared
 * showQuitDialog flag to true. Closing that dialog and acting on it happen outside this class.
 */
package com.zallator.feature.practice.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Top-bar navigation button: retries from feedback, asks to confirm quitting mid-writing,
 * otherwise goes back.
 */
internal class DictationNavigationIcon(
    private val state: State<DictationState>,
    private val viewModel: DictationPracticeViewModel,
    private val onBack: () -> Unit,
    private val showQuitDialog: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        IconButton(
            onClick = {
                when (val currentState = state.value) {
                    is DictationState.Feedback -> viewModel.retry()
                    is DictationState.Writing -> if (currentState.userStrokes.isNotEmpty()) showQuitDialog.value = true else onBack()
                    else -> onBack()
                }
            },
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
        }
    }
}
