/*
 * Renders a settings page with a general card for the app language and, in debug builds, a
 * developer card for choosing the API environment, driven by SettingsViewModel state.
 * SettingsScreen collects the view model's uiState, calls load once on entry, and sends each row
 * tap either to the caller's onLanguageClick or into a local dialog flow. Two remembered flags run
 * that flow: showEnvPicker opens a radio list of environments, and choosingCustom swaps that list
 * for a text-entry dialog for a custom base URL. Picking production or local, or confirming a URL,
 * calls setEnvironment and closes the flow, while SectionTitle, SettingRow and EnvironmentOption
 * supply the repeated layouts.
 */
package com.zallator.app.me

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.app.BuildConfig
import com.zallator.app.R
import com.zallator.core.network.ApiEnvironment
import com.zallator.core.ui.components.WbScreen
import com.zallator.core.ui.theme.WbColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onLanguageClick: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    // By default collectAsStateWithLifecycle collects only while the lifecycle is at least
    // STARTED, so state shown after returning to the screen reflects any updates made meanwhile.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Keyed on Unit, so load runs once each time the screen enters composition rather than on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.load() }
    // Plain remember keeps these flags across recompositions but not across activity recreation,
    // so a rotation closes any open dialog.
    var showEnvPicker by remember { mutableStateOf(false) }
    // Only matters while showEnvPicker is true; with both flags set, the custom URL dialog is
    // shown in place of the radio list.
    var choosingCustom by remember { mutableStateOf(false) }

    WbScreen {
        Scaffold(
            topBar = {
                TopAppBar(
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(R.string.btn_go_back),
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                    ),
                    title = {},
                )
            },
            containerColor = Color.Transparent,
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(16.dp),
            ) {
                SectionTitle(stringResource(R.string.setting_section_general))
                Spacer(Modifier.height(8.dp))
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = WbColors.bgSurface),
                ) {
                    SettingRow(
                        title = stringResource(R.string.setting_language),
                        value = if (uiState.language == AppLanguage.EN) {
                            stringResource(R.string.lang_english)
                        } else {
                            stringResource(R.string.lang_chinese)
                        },
                        onClick = onLanguageClick,
                    )
                }
                // Environment switching is only offered in debug builds.
                if (BuildConfig.DEBUG) {
                    Spacer(Modifier.height(12.dp))
                    SectionTitle(stringResource(R.string.setting_section_developer))
                    Spacer(Modifier.height(8.dp))
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = WbColors.bgSurface),
                    ) {
                        SettingRow(
                            title = stringResource(R.string.setting_item_api_environment),
                            value = environmentDisplayName(uiState),
                            onClick = { showEnvPicker = true },
                        )
                    }
                }
            }
        }
    }

    // The dialogs sit after WbScreen, but AlertDialog shows in its own window, so it still appears
    // above the screen.
    if (showEnvPicker) {
        if (choosingCustom) {
            CustomUrlDialog(
                initialUrl = uiState.customBaseUrl.orEmpty(),
                onConfirm = { url ->
                    viewModel.setEnvironment(ApiEnvironment.CUSTOM, url)
                    choosingCustom = false
                    showEnvPicker = false
                },
                onDismiss = { choosingCustom = false },
            )
        } else {
            // The confirm slot is empty because tapping an option commits at once; the only button
            // is cancel.
            AlertDialog(
                onDismissRequest = { showEnvPicker = false },
                confirmButton = {},
                dismissButton = {
                    TextButton(onClick = { showEnvPicker = false }) {
                        Text(stringResource(R.string.btn_cancel))
                    }
                },
                title = { Text(stringResource(R.string.setting_env_sheet_title)) },
                text = {
                    Column {
                        EnvironmentOption(
                            label = stringResource(R.string.setting_env_production),
                            selected = uiState.environment == ApiEnvironment.PRODUCTION,
                            onClick = {
                                viewModel.setEnvironment(ApiEnvironment.PRODUCTION)
                                showEnvPicker = false
                            },
                        )
                        EnvironmentOption(
                            label = stringResource(R.string.setting_env_local),
                            selected = uiState.environment == ApiEnvironment.LOCAL,
                            onClick = {
                                viewModel.setEnvironment(ApiEnvironment.LOCAL)
                                showEnvPicker = false
                            },
                        )
                        // Unlike the other two options, this one does not call setEnvironment; the
                        // environment stays unchanged until a URL is confirmed, and cancelling
                        // leaves it as it was.
                        EnvironmentOption(
                            label = stringResource(R.string.setting_env_custom_address),
                            selected = uiState.environment == ApiEnvironment.CUSTOM,
                            onClick = { choosingCustom = true },
                        )
                    }
                },
            )
        }
    }
}

/**
 * The when is an expression with no else branch, so it must cover every ApiEnvironment value. For
 * CUSTOM, a null or blank URL such as "   " falls back to the generic custom-address label, while
 * a non-blank URL is shown verbatim.
 */
@Composable
private fun environmentDisplayName(state: SettingsUiState) = when (state.environment) {
    ApiEnvironment.PRODUCTION -> stringResource(R.string.setting_env_production)
    ApiEnvironment.LOCAL -> stringResource(R.string.setting_env_local)
    ApiEnvironment.CUSTOM -> state.customBaseUrl?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.setting_env_custom_address)
}

@Composable
internal fun SectionTitle(title: String) {
    Text(
        text = title,
        color = WbColors.textPrimary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall,
    )
}

/**
 * Lays out the title on the left, then a weighted spacer that pushes an optional value and a ">"
 * marker to the right edge. A null or empty value drops both the value text and its 8dp gap.
 * Because clickable comes before the horizontal padding, the whole 52dp-high row, padding
 * included, responds to taps.
 */
@Composable
internal fun SettingRow(
    title: String,
    value: String?,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, color = WbColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.weight(1f))
        if (!value.isNullOrEmpty()) {
            Text(text = value, color = WbColors.textSecondary, fontSize = 14.sp)
            Spacer(Modifier.width(8.dp))
        }
        Text(text = ">", color = WbColors.textSecondary.copy(alpha = 0.6f), fontSize = 20.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * The RadioButton gets a null onClick, so it takes no taps of its own and the whole row acts as
 * one target; clip comes before clickable so the press ripple stays inside the rounded corners.
 */
@Composable
private fun EnvironmentOption(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = null)
        Text(label, color = WbColors.textPrimary, fontSize = 16.sp)
    }
}

/**
 * The url state is seeded from initialUrl only when the dialog first composes, so a change to
 * initialUrl while the dialog is open does not reset the field. The dialog leaves composition
 * whenever choosingCustom turns false, so each reopening starts again from the current
 * customBaseUrl.
 */
@Composable
private fun CustomUrlDialog(
    initialUrl: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    var url by remember { mutableStateOf(initialUrl) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(url) }) { Text(stringResource(R.string.btn_confirm)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.btn_cancel)) }
        },
        title = { Text(stringResource(R.string.setting_env_custom_address)) },
        text = {
            Column {
                OutlinedTextField(
                    value = url,
                    onValueChange = { url = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("http://203.0.113.10:8080") },
                    singleLine = true,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    stringResource(R.string.setting_env_debug_message),
                    color = WbColors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
    )
}
