/*
 * Loads the material when the screen appears and passes the collected state to two holders.
 * MaterialDetailButtons fills the bottom bar with the phrase, login and dub callbacks.
 * MaterialDetailBody fills the content with the ViewModel and the Scaffold's inner padding.
 * MaterialDetailContent draws a loaded detail as one lazy list, with header items first and then
 * one row per vocabulary entry. MaterialBottomButtons lays out the two equal action buttons.
 */
package com.zallator.feature.dub.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.dub.R
import com.zallator.feature.dub.data.MaterialVocabulary

/** A material: its video, facts and key phrases, then preview the phrases or dub it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaterialDetailScreen(
    onBack: () -> Unit,
    onPhraseClick: (String) -> Unit,
    onDubClick: (String) -> Unit,
    onLoginClick: () -> Unit,
    viewModel: MaterialDetailViewModel = hiltViewModel(),
) {
    // This function never reads state.value; the holders below read it where they need it.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // load is requested each time the screen enters composition.
    LaunchedEffect(Unit) { viewModel.load() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { DubBackButton(onBack) },
            )
        },
        bottomBar = { MaterialDetailButtons(state, onPhraseClick, onLoginClick, onDubClick).Content() },
    ) { inner ->
        MaterialDetailBody(viewModel, state).Content(inner)
    }
}

@Composable
internal fun MaterialDetailContent(state: MaterialDetailState, onWordClick: (MaterialVocabulary) -> Unit) {
    // Returning early draws nothing until the state holds a detail.
    val detail = state.detail ?: return
    LazyColumn(Modifier.fillMaxSize()) {
        // The video is the first lazy item, so it scrolls away with the rest of the list.
        item { MaterialDetailVideoItem(detail).run { Content() } }
        item {
            Column(Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
                Text(detail.title, color = WbColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Row(
                    Modifier.padding(top = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A missing level or duration is left out; with neither, the row stays empty.
                    detail.level?.let { LevelChip(it) }
                    detail.duration?.let { Text(formatDuration(it), color = WbColors.textSecondary, fontSize = 12.sp) }
                }
                detail.description?.let {
                    Text(it, Modifier.padding(top = 8.dp), color = WbColors.textSecondary, fontSize = 14.sp)
                }
                Text(
                    stringResource(R.string.dub_key_phrases),
                    Modifier.padding(top = 16.dp),
                    color = WbColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
        // Tapping a phrase plays it.
        items(state.vocabularies, key = { it.id }) { word ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { onWordClick(word) }
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(word.word, color = WbColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                // Pinyin and the English meaning are optional and skipped when null.
                word.pinyin?.let { Text(it, color = WbColors.brandMuted, fontSize = 14.sp) }
                word.meaningEn?.let { Text(it, color = WbColors.textSecondary, fontSize = 14.sp) }
            }
        }
    }
}

@Composable
internal fun MaterialBottomButtons(onPreview: () -> Unit, onDubNow: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Both buttons have weight 1, so they split the width evenly after the 12 dp gap.
        OutlinedButton(
            onClick = onPreview,
            modifier = Modifier.weight(1f).height(48.dp),
            shape = CircleShape,
        ) { Text(stringResource(R.string.dub_preview_phrases)) }
        Button(
            onClick = onDubNow,
            modifier = Modifier.weight(1f).height(48.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(containerColor = WbColors.brandPrimary),
        ) { Text(stringResource(R.string.dub_now)) }
    }
}
