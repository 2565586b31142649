/*
 * Back arrow shared by the dub screens: an icon button whose content description is a fixed
 * literal rather than a string resource.
 */
package com.zallator.feature.dub.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun DubBackButton(onBack: () -> Unit) {
    // Clicking calls onBack directly; the arrow mirrors in right-to-left layouts.
    IconButton(onClick = onBack) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }
}
