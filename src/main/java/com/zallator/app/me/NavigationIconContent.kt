/*
 * Draws an icon button tinted brandStrong that calls onBack on tap. The icon has no content
 * description.
 */
package com.zallator.app.me

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

import com.zallator.core.ui.icons.WbIcons
import com.zallator.core.ui.theme.WbColors

@Composable
internal fun NavigationIconContent(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        Icon(WbIcons.X, contentDescription = null, tint = WbColors.brandStrong)
    }
}
