/*
 * Provides the top-bar save action: a text button that calls onSave. While busy is true, it is
 * disabled and shows a small brand-coloured spinner instead of its label.
 */
package com.zallator.app.me

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zallator.app.R
import com.zallator.core.ui.theme.WbColors

@Composable
internal fun SaveActionContent(
    busy: Boolean,
    onSave: () -> Unit,
) {
    TextButton(
        onClick = onSave,
        enabled = !busy,
    ) {
        // The spinner replaces the label instead of sitting beside it, so the button shows only
        // progress while a save runs.
        if (busy) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                strokeWidth = 2.dp,
                color = WbColors.brandStrong,
            )
        } else {
            Text(text = stringResource(R.string.btn_save), color = WbColors.brandStrong)
        }
    }
}
