/*
 * Shows the details of one flashcard. The screen asks the view model to load the item for itemId,
 * then observes its UI state and shows a spinner, an error message or the detail content. When an
 * item is present and state.toggling is false, the top bar holds a button that switches mastered
 * status. DetailContent builds a header card whose order differs for grammar items, an optional
 * card of example sentences, and a write button for items that are not grammar. Audio playback and
 * navigation to writing reach it only as callbacks.
 */
package com.zallator.feature.practice.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zallator.core.data.flashcard.FlashcardItem
import com.zallator.core.data.flashcard.FlashcardStatus
import com.zallator.core.data.flashcard.ItemType
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.practice.R

/**
 * Stateful entry point that wires the view model to the UI. The item is whatever the view model
 * reports, so itemId only selects what gets loaded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FlashcardDetailScreen(
    itemId: String,
    onBack: () -> Unit,
    onWrite: (FlashcardItem) -> Unit,
    viewModel: FlashcardDetailViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so state updates stop while the screen is below STARTED
    // and resume after. Each new value recomposes the screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on itemId, load runs on first composition and again only when the id changes, not on
    // every recomposition.
    LaunchedEffect(itemId) { viewModel.load(itemId) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    state.item?.let { item ->
                        if (!state.toggling) {
                            // Label and colour follow the current status. A MASTERED item shows
                            // fc_mastered in brandPrimary, and any other status shows
                            // fc_mark_mastered in brandStrong.
                            val mastered = item.status == FlashcardStatus.MASTERED
                            // toggleStatus takes no argument, so it acts on whichever item the
                            // view model currently holds.
                            TextButton(onClick = { viewModel.toggleStatus() }) {
                                Text(
                                    text = stringResource(if (mastered) R.string.fc_mastered else R.string.fc_mark_mastered),
                                    color = if (mastered) WbColors.brandPrimary else WbColors.brandStrong,
                                    fontWeight = FontWeight.SemiBold,
                                )
                            }
                        }
                    }
                },
            )
        },
    ) { inner ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(inner)
                .background(WbColors.bgBase),
        ) {
            // Branch order matters: loading is checked first, so the spinner wins even if an item
            // is still in state. A null item is treated as an error only once loading is false.
            when {
                state.loading -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                state.item == null -> {
                    Text(
                        stringResource(R.string.practice_error_common),
                        modifier = Modifier.align(Alignment.Center),
                        color = WbColors.textSecondary,
                    )
                }
                else -> {
                    // The previous branch has already handled a null item, so this branch only
                    // runs with an item present.
                    val item = state.item!!
                    // The bound method reference must match the (url, title) signature that
                    // DetailContent expects.
                    DetailContent(item, onWrite, viewModel::playAudio)
                }
            }
        }
    }
}

/**
 * Stateless layout for one item. It reads only the item and calls back through onWrite and
 * playAudio.
 */
@Composable
private fun DetailContent(
    item: FlashcardItem,
    onWrite: (FlashcardItem) -> Unit,
    playAudio: (url: String?, title: String) -> Unit,
) {
    // The column scrolls, so long explanations or many sentences stay reachable. Padding sits
    // after verticalScroll, so it applies inside the scrolled content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = WbColors.bgSurface),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Grammar items show the title as a headline with the subtitle below it. Other
                // items put the subtitle above a larger display-size title. A null title renders
                // as an empty string in both layouts.
                if (item.itemType == ItemType.GRAMMAR) {
                    Text(
                        text = item.title.orEmpty(),
                        style = MaterialTheme.typography.headlineMedium,
                        fontWeight = FontWeight.Bold,
                    )
                    // The spacer sits inside let, so no gap appears when the subtitle is null.
                    item.subtitle?.let { sub ->
                        Spacer(Modifier.height(8.dp))
                        Text(
                            sub,
                            style = MaterialTheme.typography.titleMedium,
                            color = WbColors.brandStrong,
                        )
                    }
                } else {
                    // Here the spacer comes after the subtitle because the subtitle is drawn above
                    // the title.
                    item.subtitle?.let { sub ->
                        Text(
                            sub,
                            style = MaterialTheme.typography.titleMedium,
                            color = WbColors.brandStrong,
                        )
                        Spacer(Modifier.height(8.dp))
                    }
                    Text(
                        text = item.title.orEmpty(),
                        style = MaterialTheme.typography.displayMedium,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // The meaning and the Chinese explanation are each optional. Each one brings its
                // own leading spacer, so a missing field leaves no gap.
                item.meaning?.let { meaning ->
                    Spacer(Modifier.height(12.dp))
                    Text(
                        meaning,
                        style = MaterialTheme.typography.bodyLarge,
                        color = WbColors.textSecondary,
                    )
                }
                item.explanationZh?.let { exp ->
                    Spacer(Modifier.height(8.dp))
                    Text(
                        exp,
                        style = MaterialTheme.typography.bodyMedium,
                        color = WbColors.textSecondary,
                    )
                }
                // The button shows only when audioUrl is non-null. The click passes item.audioUrl
                // together with the title, falling back to an empty string when the title is null.
                item.audioUrl?.let {
                    Spacer(Modifier.height(12.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        IconButton(
                            onClick = { playAudio(item.audioUrl, item.title.orEmpty()) },
                            modifier = Modifier.size(40.dp),
                        ) {
                            Icon(Icons.AutoMirrored.Filled.VolumeUp, contentDescription = null, tint = WbColors.brandStrong)
                        }
                        Text(
                            stringResource(R.string.btn_play),
                            color = WbColors.brandStrong,
                        )
                    }
                }
            }
        }

        // A null sentence list is treated as empty, and then the whole example card is left out.
        val sentences = item.sentences.orEmpty()
        if (sentences.isNotEmpty()) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = WbColors.bgSurface),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        stringResource(R.string.fc_example_sentence),
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(Modifier.height(8.dp))
                    // Each sentence shows its Chinese text, using an empty string when that is
                    // null, then an optional secondary line and a spacer.
                    sentences.forEach { sentence ->
                        Text(
                            sentence.textZh.orEmpty(),
                            style = MaterialTheme.typography.bodyLarge,
                            fontWeight = FontWeight.Medium,
                        )
                        // Only the non-null fields are joined. Pinyin "nǐ hǎo" and translation
                        // "hello" give "nǐ hǎo · hello". If only one is present it shows alone,
                        // and if both are null the secondary line is skipped.
                        val sub = listOfNotNull(sentence.textPinyin, sentence.translationEn)
                        if (sub.isNotEmpty()) {
                            Text(
                                sub.joinToString(" · "),
                                style = MaterialTheme.typography.bodySmall,
                                color = WbColors.textSecondary,
                            )
                        }
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }
        }

        Spacer(Modifier.weight(1f))

        // Only non-grammar items get the write button. onWrite receives the whole item, so the
        // caller decides where to navigate.
        if (item.itemType != ItemType.GRAMMAR) {
            Button(
                onClick = { onWrite(item) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
            ) {
                Text(stringResource(R.string.btn_write))
            }
            // Bottom spacing keeps the button from sitting flush against the end of the scrolled
            // content.
            Spacer(Modifier.height(8.dp))
        }
    }
}
