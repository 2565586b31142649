/*
 * Provides the close icon for the top bar. A tap only sets the shared showExitConfirm flag to
 * true, and whoever reads that flag decides what to show.
 */
package com.zallator.feature.learn.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zallator.feature.learn.R

/**
 * TopAppBar navigation-icon slot: a close button that sets
 * [showExitConfirm] so the exit confirmation appears.
 */
@Composable
internal fun LessonLearningTopBarExitButton(
    showExitConfirm: MutableState<Boolean>,
) {
    IconButton(onClick = { showExitConfirm.value = true }) {
        // The exit title string serves as the icon's content description for accessibility
        // services.
        Icon(
            Icons.Default.Close,
            contentDescription = stringResource(R.string.lesson_exit_title),
        )
    }
}
