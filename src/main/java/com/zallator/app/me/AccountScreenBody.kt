/*
 * Lays out the account screen: a tappable round avatar with a camera badge and an upload spinner,
 * a card holding the nickname row, and, pinned to the bottom, a logout button and a delete-account
 * link. It only reads AccountUiState and never does the work itself. Taps either set one of the
 * caller's MutableState flags (avatar sheet, logout confirm, delete confirm) or call
 * onEditNickname, so the caller shows whatever those flags trigger. The uploadingAvatar flag gates
 * the avatar, and the busy flag gates both logout and delete.
 */
package com.zallator.app.me

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zallator.app.R
import com.zallator.core.common.ImageStyle
import com.zallator.core.common.appendingImageStyle
import com.zallator.core.ui.theme.WbColors

/**
 * Receives State and MutableState holders rather than plain values, so reading state.value here
 * recomposes the body when the state changes, and writing a flag is visible to the caller.
 */
@Composable
internal fun AccountScreenBody(
    state: State<AccountUiState>,
    showAvatarSheet: MutableState<Boolean>,
    onEditNickname: () -> Unit,
    showLogoutConfirm: MutableState<Boolean>,
    showCancelConfirm: MutableState<Boolean>,
    inner: PaddingValues,
) {
    // The scaffold's inner padding is applied before the 20dp side margin, so content clears the
    // bars first and then gets its own inset.
    Column(
        modifier = Modifier
            .padding(inner)
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(24.dp))
        // While an upload is in progress the tap is disabled, so the avatar sheet cannot be
        // reopened until uploadingAvatar clears.
        Box(
            modifier = Modifier.clickable(enabled = !state.value.uploadingAvatar) { showAvatarSheet.value = true },
            contentAlignment = Alignment.TopStart,
        ) {
            // The model is null when either the profile or its avatarUrl is null. The
            // half-transparent background then shows as an empty circle, because a 50dp radius on
            // a 100dp square rounds it fully.
            AsyncImage(
                model = state.value.profile?.avatarUrl?.appendingImageStyle(ImageStyle.S256),
                contentDescription = null,
                modifier = Modifier
                    .size(100.dp)
                    .clip(RoundedCornerShape(50.dp))
                    .background(WbColors.border.copy(alpha = 0.5f)),
                contentScale = ContentScale.Crop,
            )
            // Its own BottomEnd alignment overrides the parent's TopStart, placing the badge on
            // the avatar's corner; a 15dp radius on 30dp makes it round.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(30.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .background(WbColors.brandPrimary),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.PhotoCamera,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color.White,
                )
            }
            // matchParentSize covers exactly the 100dp area set by the image without enlarging the
            // Box, and the same clip keeps the dimming circular.
            if (state.value.uploadingAvatar) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(50.dp))
                        .background(Color.Black.copy(alpha = 0.3f)),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(28.dp), color = Color.White, strokeWidth = 3.dp)
                }
            }
        }
        Spacer(Modifier.height(32.dp))

        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = WbColors.bgSurface),
        ) { AccountNicknameRow(onEditNickname, state) }

        // The weighted spacer takes all leftover height in the full-size Column, pushing logout
        // and delete to the bottom.
        Spacer(Modifier.weight(1f))
        // The disabled container colour equals the normal one, so while busy the button keeps its
        // surface look; AccountLogoutButtonContent draws the label from the same state.
        Button(
            onClick = { showLogoutConfirm.value = true },
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            enabled = !state.value.busy,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = WbColors.bgSurface,
                contentColor = WbColors.statusError,
                disabledContainerColor = WbColors.bgSurface,
            ),
            border = BorderStroke(1.dp, WbColors.borderStrong),
        ) { AccountLogoutButtonContent(state) }
        Spacer(Modifier.height(16.dp))

        // Padding is applied after clickable, so the 8dp above and below falls inside the touch
        // area.
        Text(
            stringResource(R.string.account_delete_account),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !state.value.busy) { showCancelConfirm.value = true }
                .padding(vertical = 8.dp),
            color = WbColors.textSecondary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(40.dp))
    }
}
