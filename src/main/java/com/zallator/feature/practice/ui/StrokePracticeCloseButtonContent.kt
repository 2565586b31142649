/*
 * Shows a close icon whose click only sets the caller-owned quit-dialog flag to true. Showing and
 * dismissing the dialog is left to whatever reads that flag.
 */
package com.zallator.feature.practice.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.zallator.feature.practice.R

@Composable
internal fun StrokePracticeCloseButtonContent(showQuitDialog: MutableState<Boolean>) {
    IconButton(onClick = { showQuitDialog.value = true }) {
        // The accessibility label reuses the review_quit string.
        Icon(Icons.Outlined.Close, contentDescription = stringResource(R.string.review_quit))
    }
}
