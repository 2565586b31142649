/*
 * Content slot of the account page's logout button, driven by the shared AccountUiState and
 * nothing else.
 */
package com.zallator.app.me

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zallator.app.R
import com.zallator.core.ui.theme.WbColors

/**
 * While busy is true, an 18dp spinner replaces the logout label until busy clears.
 */
@Composable
internal fun RowScope.AccountLogoutButtonContent(state: State<AccountUiState>) {
    // state.value is read here rather than by the caller, so a change of busy recomposes only this
    // button content and not the code that passed the State in.
    if (state.value.busy) {
        // The spinner is drawn in the status-error colour with a 2dp stroke.
        CircularProgressIndicator(
            Modifier.size(18.dp),
            color = WbColors.statusError,
            strokeWidth = 2.dp
        )
    } else {
        Text(
            stringResource(R.string.account_logout),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
