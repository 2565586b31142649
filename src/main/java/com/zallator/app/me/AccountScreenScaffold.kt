/*
 * Wraps the account screen body in a Material 3 Scaffold whose top app bar holds the title and a
 * back arrow that calls onBack. The state, the nickname callback and the three MutableState flags
 * for the avatar sheet, logout confirmation and cancel confirmation pass unchanged to
 * AccountScreenBody. The Scaffold container and the bar are both transparent, so whatever sits
 * behind this in the enclosing Box shows through.
 */
package com.zallator.app.me

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zallator.app.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BoxScope.AccountScreenScaffold(
    onBack: () -> Unit,
    state: State<AccountUiState>,
    showAvatarSheet: MutableState<Boolean>,
    onEditNickname: () -> Unit,
    showLogoutConfirm: MutableState<Boolean>,
    showCancelConfirm: MutableState<Boolean>,
) {
    // The content lambda's padding holds the space the top bar takes, and it is handed on as inner
    // so the body can keep its content clear of the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.account_title), fontWeight = FontWeight.Bold) },
                navigationIcon = { IconButton(onBack) { Icon(Icons.Default.ArrowBack, null) } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
        containerColor = Color.Transparent,
    ) { padding ->
        AccountScreenBody(
            state = state,
            showAvatarSheet = showAvatarSheet,
            onEditNickname = onEditNickname,
            showLogoutConfirm = showLogoutConfirm,
            showCancelConfirm = showCancelConfirm,
            inner = padding,
        )
    }
}
