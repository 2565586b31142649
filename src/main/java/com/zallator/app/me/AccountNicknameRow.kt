/*
 * Draws one full-width, 56dp tappable row with a label at the start and the current nickname plus
 * a chevron at the end. Any tap on the row calls onEditNickname. The nickname is read from the
 * passed State while composing, so a new account state redraws the value.
 */
package com.zallator.app.me

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zallator.app.R
import com.zallator.core.ui.theme.WbColors

@Composable
internal fun ColumnScope.AccountNicknameRow(
    onEditNickname: () -> Unit,
    state: State<AccountUiState>,
) {
    // clickable is applied before padding, so the 16dp horizontal inset is still part of the touch
    // target and the ripple spans the full row width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(onClick = onEditNickname)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            stringResource(R.string.account_nickname),
            fontSize = 16.sp,
            color = WbColors.textPrimary
        )
        // The weighted spacer takes all leftover width, which keeps the label at the start and
        // pushes the value and chevron to the end.
        Spacer(Modifier.weight(1f))
        // Em dash placeholder when no profile or nickname is available
        Text(
            state.value.profile?.nickname ?: "\u2014",
            modifier = Modifier.padding(end = 8.dp),
            fontSize = 16.sp,
            color = WbColors.textSecondary,
            textAlign = TextAlign.End
        )
        Text(
            ">",
            fontSize = 20.sp,
            color = WbColors.textSecondary.copy(alpha = 0.6f),
            fontWeight = FontWeight.Medium
        )
    }
}
