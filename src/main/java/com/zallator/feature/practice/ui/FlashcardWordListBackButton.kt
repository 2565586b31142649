/*
 * Provides a composable function object that draws an icon button with an auto-mirrored back arrow
 * and calls onBack when tapped.
 */
package com.zallator.feature.practice.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class FlashcardWordListBackButton(
    private val onBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null contentDescription gives the arrow no spoken label for accessibility services.
        IconButton(
            onClick = onBack,
            content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        )
    }
}
