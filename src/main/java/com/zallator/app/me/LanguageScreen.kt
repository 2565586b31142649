/*
 * Shows a two-language picker and switches the app language when the user taps the language that
 * is not active. LanguageScreen reads the current language from SettingsViewModel's uiState, asks
 * the view model to load once on entry, and builds one LanguageRow per language. A tap on an
 * inactive row goes through applyLanguage, which waits for switchLanguage to finish in the
 * screen's coroutine scope and only then recreates the Activity found by unwrapping the Context.
 */
package com.zallator.app.me

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardBackspace
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.app.R
import com.zallator.core.ui.components.WbScreen
import com.zallator.core.ui.theme.WbColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Language picker — list of languages with a check mark on the current one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageScreen(onBack: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    // Collection pauses while the lifecycle is below STARTED; the collected language decides which
    // row gets the check mark.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // This scope is cancelled when the screen leaves composition, so a switch still running at
    // that point never reaches the recreate step.
    val scope = rememberCoroutineScope()
    // The constant Unit key runs load once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.load() }
    WbScreen {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.setting_language), fontWeight = FontWeight.SemiBold) },
                    navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.KeyboardBackspace, null, tint = WbColors.textPrimary) } },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                )
            },
            containerColor = Color.Transparent,
        ) { inner ->
            Column(Modifier.padding(inner).fillMaxSize().padding(16.dp)) {
                Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = WbColors.bgSurface)) {
                    LanguageRow(stringResource(R.string.lang_chinese), state.language == AppLanguage.ZH) {
                        // The guard makes a tap on the already checked row do nothing, so no
                        // switch and no Activity recreation happen.
                        if (state.language != AppLanguage.ZH) applyLanguage(scope, viewModel, context, AppLanguage.ZH)
                    }
                    HorizontalDivider(Modifier.padding(horizontal = 16.dp), thickness = 0.5.dp, color = WbColors.border.copy(alpha = 0.5f))
                    LanguageRow(stringResource(R.string.lang_english), state.language == AppLanguage.EN) {
                        if (state.language != AppLanguage.EN) applyLanguage(scope, viewModel, context, AppLanguage.EN)
                    }
                }
            }
        }
    }
}

/** Switches the language, then recreates the host Activity. */
private fun applyLanguage(
    scope: CoroutineScope,
    viewModel: SettingsViewModel,
    context: Context,
    language: AppLanguage,
) {
    // Running both steps in one coroutine keeps their order: recreate starts only after
    // switchLanguage returns, and is skipped if it throws.
    scope.launch {
        viewModel.switchLanguage(language)
        // If no Activity is found in the Context chain, the language is switched but nothing is
        // recreated.
        context.findActivity()?.recreate()
    }
}

/**
 * LocalContext can be a ContextWrapper around the Activity, so this unwraps baseContext until it
 * reaches an Activity, or returns null at a Context that is neither. Being tailrec, the recursion
 * compiles to a loop.
 */
private tailrec fun Context.findActivity(): Activity? =
    when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

@Composable
private fun LanguageRow(name: String, selected: Boolean, onClick: () -> Unit) {
    // Because clickable comes before padding, the full-width 56dp row, padding included, responds
    // to taps.
    Row(
        Modifier.fillMaxWidth().height(56.dp).clickable(onClick = onClick).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(name, color = WbColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        // The weighted Spacer takes all leftover width, pushing the check mark to the end edge
        // while the name stays at the start.
        Spacer(Modifier.weight(1f))
        if (selected) Icon(Icons.Filled.Check, null, Modifier.size(22.dp), tint = WbColors.brandStrong)
    }
}
