/*
 * Shows the account screen and runs avatar changes, logout and account cancellation through
 * AccountViewModel. The view model's uiState is collected with lifecycle awareness and handed to
 * AccountScreenScaffold together with three MutableState flags, the same flags this function reads
 * to show the avatar sheet and the two confirmation dialogs. The avatar sheet either starts the
 * camera on a FileProvider URI from createCameraUri or opens the photo picker, and both results go
 * to uploadAvatar. A failed upload or a missing camera URI shows a toast, and onLoggedOut runs
 * once uiState.loggedOut turns true.
 */
package com.zallator.app.me

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.app.R
import com.zallator.core.ui.components.WbScreen
import com.zallator.core.ui.theme.WbColors
import java.io.File

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountScreen(
    onBack: () -> Unit,
    onEditNickname: () -> Unit,
    onLoggedOut: () -> Unit,
    viewModel: AccountViewModel = hiltViewModel(),
) {
    // The State object itself is passed to the scaffold, while uiState reads it here only for the
    // loggedOut effect below.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by state
    // Reload account data every time the screen resumes.
    LifecycleResumeEffect(Unit) {
        viewModel.load()
        // LifecycleResumeEffect requires a pause/dispose block, and there is nothing to undo on
        // pause.
        onPauseOrDispose {}
    }

    val context = LocalContext.current
    // Keyed on the flag, so the effect restarts only when loggedOut changes and calls onLoggedOut
    // once per change to true.
    LaunchedEffect(uiState.loggedOut) { if (uiState.loggedOut) onLoggedOut() }
    // Plain remember, unlike cameraUri, so an open sheet or dialog is not restored after activity
    // recreation.
    val showAvatarSheet = remember { mutableStateOf(false) }
    val showLogoutConfirm = remember { mutableStateOf(false) }
    val showCancelConfirm = remember { mutableStateOf(false) }

    // A null URI means the picker was closed without a choice, so nothing is uploaded.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri ?: return@rememberLauncherForActivityResult
        // The callback reports whether the upload succeeded, and only a failure gives feedback
        // here.
        viewModel.uploadAvatar(uri) { ok -> if (!ok) showAvatarUploadFailed(context) }
    }

    // TakePicture reports only a success flag, so the URI it wrote to is kept here (saved across
    // activity recreation) for the result callback to upload. If this is null, the result is
    // ignored.
    val cameraUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = cameraUri.value ?: return@rememberLauncherForActivityResult
        // When the capture is cancelled or fails, success is false and the file is not uploaded.
        if (success) viewModel.uploadAvatar(uri) { ok -> if (!ok) showAvatarUploadFailed(context) }
    }

    WbScreen {
        AccountScreenScaffold(
            onBack = onBack,
            state = state,
            showAvatarSheet = showAvatarSheet,
            onEditNickname = onEditNickname,
            showLogoutConfirm = showLogoutConfirm,
            showCancelConfirm = showCancelConfirm,
        )
    }

    if (showAvatarSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showAvatarSheet.value = false },
            containerColor = WbColors.bgSurface,
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
                AvatarActionRow(text = stringResource(R.string.account_take_photo)) {
                    // The sheet is closed first so it is not still showing when the camera
                    // returns.
                    showAvatarSheet.value = false
                    // Null when getUriForFile throws, and that case gets the same failure toast as
                    // a failed upload.
                    val uri = createCameraUri(context)
                    if (uri != null) {
                        // Stored before launch so the result callback can still find it after a
                        // recreation.
                        cameraUri.value = uri
                        takePicture.launch(uri)
                    } else {
                        showAvatarUploadFailed(context)
                    }
                }
                HorizontalDivider(color = WbColors.border.copy(alpha = 0.5f))
                AvatarActionRow(text = stringResource(R.string.account_choose_from_album)) {
                    showAvatarSheet.value = false
                    // ImageOnly limits the picker to images, excluding videos.
                    pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
                Spacer(Modifier.height(20.dp))
            }
        }
    }

    // Confirming only asks the view model to log out; leaving the screen happens through the
    // loggedOut effect above, not here.
    if (showLogoutConfirm.value) {
        AlertDialog(
            onDismissRequest = { showLogoutConfirm.value = false },
            confirmButton = {
                TextButton(onClick = { showLogoutConfirm.value = false; viewModel.logout() }) {
                    Text("确定")
                }
            },
            dismissButton = {
                TextButton(onClick = { showLogoutConfirm.value = false }) {
                    Text("取消")
                }
            },
            title = { Text("退出登录") },
            text = { Text("退出后新的对话将以未登录身份重开。") },
        )
    }

    // Same flag handling as the logout dialog, but the confirm action calls cancelAccount and its
    // label uses the error colour.
    if (showCancelConfirm.value) {
        AlertDialog(
            onDismissRequest = { showCancelConfirm.value = false },
            confirmButton = {
                TextButton(onClick = { showCancelConfirm.value = false; viewModel.cancelAccount() }) {
                    Text("彻底注销", color = WbColors.statusError)
                }
            },
            dismissButton = {
                TextButton(onClick = { showCancelConfirm.value = false }) {
                    Text("取消")
                }
            },
            title = { Text("注销账号") },
            text = { Text("确定要注销当前账号吗？\n此操作不可逆，账号及相关数据将被永久删除。") },
        )
    }
}

@Composable
private fun AvatarActionRow(
    text: String,
    onClick: () -> Unit,
) {
    // The whole 52dp full-width row is the click target, not just the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = WbColors.textPrimary,
            fontSize = 16.sp,
        )
    }
}

/**
 * Shared by picker uploads, camera uploads and camera URI creation, so all three failures show one
 * message.
 */
private fun showAvatarUploadFailed(context: Context) {
    Toast.makeText(
        context,
        context.getString(R.string.account_avatar_upload_failed),
        Toast.LENGTH_SHORT,
    ).show()
}

private fun createCameraUri(context: Context): Uri? {
    // A single fixed cache file is reused for every camera capture.
    return try {
        // The file need not exist yet; getUriForFile only maps the path, and the camera app writes
        // the image to it.
        val tmpFile = File(context.cacheDir, "avatar_camera.jpg")
        // The authority must match a provider declared as the package name plus ".fileprovider"
        // with a path covering cacheDir; otherwise the call throws and the catch below returns
        // null.
        FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            tmpFile,
        )
    } catch (_: Exception) {
        null
    }
}
