/*
 * Labels the finish button with the btn_done string in the strong brand color when fromDetail is
 * true, and otherwise with the review_quit string in the error color.
 */
package com.zallator.feature.practice.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.practice.R

@Composable
internal fun StrokePracticeDoneButtonLabel(
    fromDetail: Boolean,
) {
    Text(
        text = if (fromDetail) {
            stringResource(R.string.btn_done)
        } else {
            stringResource(R.string.review_quit)
        },
        color = if (fromDetail) WbColors.brandStrong else WbColors.statusError,
    )
}
