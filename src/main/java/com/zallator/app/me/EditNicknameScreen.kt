/*
 * Screen for editing the profile nickname. It keeps a local draft in Compose state, seeded from
 * the view model's profile, and sends a trimmed copy to AccountViewModel.updateNickname when the
 * top-bar save action is tapped. The data flows one way: uiState supplies the profile and busy
 * flag, the text field writes only the draft, and the save callback either calls onSaved or shows
 * a failure toast. On first composition it loads the profile if none is present and focuses the
 * field.
 */
package com.zallator.app.me

import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zallator.app.R
import com.zallator.core.ui.components.WbScreen
import com.zallator.core.ui.theme.WbSpace

/**
 * 修改昵称：保存失败时弹出提示。
 * 真正的云端保存由 [AccountViewModel.updateNickname] 处理。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditNicknameScreen(
    onBack: () -> Unit,
    onSaved: () -> Unit,
    viewModel: AccountViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current
    // The draft is seeded only on first composition because remember has no key, so later profile
    // updates never overwrite what the user has typed.
    var nickname by remember { mutableStateOf(state.profile?.nickname.orEmpty()) }
    val focusRequester = remember { FocusRequester() }

    fun save() {
        // Trimming decides both validity and the stored value: "  Ann " is saved as "Ann", and "
        // " becomes empty, shows the empty toast and skips the call.
        val trimmed = nickname.trim()
        if (trimmed.isEmpty()) {
            Toast.makeText(context, context.getString(R.string.nickname_empty), Toast.LENGTH_SHORT).show()
            return
        }
        keyboard?.hide()
        // On false the screen stays open with the draft intact, so the user can retry.
        viewModel.updateNickname(trimmed) { ok ->
            if (ok) onSaved() else Toast.makeText(context, context.getString(R.string.nickname_save_failed), Toast.LENGTH_SHORT).show()
        }
    }

    // 资料尚未加载时补充加载
    LaunchedEffect(Unit) {
        // Runs once on entry and reads state as it is at that moment.
        if (state.profile == null) viewModel.load()
    }
    // The same requester is handed to the field row below, so the field is focused once on entry.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    WbScreen {
        // Bar above the form: in the screen's Box they would overlap.
        Column {
            TopAppBar(
                title = { Text(stringResource(R.string.nickname_title)) },
                navigationIcon = { NavigationIconContent(onBack) },
                actions = { SaveActionContent(busy = state.busy, onSave = ::save) },
            )
            Column(
                modifier = Modifier.fillMaxWidth().padding(WbSpace.ScreenH.dp),
                verticalArrangement = Arrangement.spacedBy(WbSpace.Lg.dp),
            ) {
                EditBoxCard {
                    EditFieldRow(
                        label = stringResource(R.string.account_nickname),
                        value = nickname,
                        onValueChange = { nickname = it },
                        placeholder = stringResource(R.string.nickname_placeholder),
                        hint = stringResource(R.string.nickname_length_hint),
                        focusRequester = focusRequester,
                    )
                }
            }
        }
    }
}
