package com.zallator.feature.practice.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import com.zallator.core.ui.components.WbErrorState
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.practice.R

/**
 * Picks the learning words for a stroke-order or shadowing round; all start selected. With no
 * words, [onCreateSet] leads to learning some.
 */
@Composable
fun ChoosePracticeSetScreen(
    title: String,
    onPracticeSet: (List<FlashcardItem>) -> Unit,
    onBack: () -> Unit,
    onCreateSet: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ChoosePracticeSetViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) { viewModel.load() }
    PracticeSetChooser(
        title = title,
        loading = state.loading,
        empty = state.empty,
        error = state.error,
        onRetry = viewModel::load,
        words = state.words,
        idOf = { it.id },
        linesOf = { listOf(it.title, it.subtitle, it.meaning) },
        selected = state.selected,
        onToggle = viewModel::toggle,
        onStart = { onPracticeSet(viewModel.selectedWords()) },
        onBack = onBack,
        onEmptyAction = onCreateSet,
        modifier = modifier,
    )
}

/**
 * The word picker both practice sets share: a checkable row per word (its first line in bold,
 * the rest joined below), the selected count and a start button enabled while any is selected;
 * a failed load shows an error with [onRetry].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun <T> PracticeSetChooser(
    title: String,
    loading: Boolean,
    empty: Boolean,
    error: Boolean,
    onRetry: () -> Unit,
    words: List<T>,
    idOf: (T) -> String,
    linesOf: (T) -> List<String?>,
    selected: Set<String>,
    onToggle: (String) -> Unit,
    onStart: () -> Unit,
    onBack: () -> Unit,
    onEmptyAction: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { inner ->
        Box(modifier = Modifier.fillMaxSize().padding(inner)) {
            when {
                loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                error -> WbErrorState(title = stringResource(R.string.practice_error_common), body = null, onRetry = onRetry)
                empty -> Column(
                    modifier = Modifier.align(Alignment.Center).padding(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(stringResource(R.string.choose_empty_title), style = MaterialTheme.typography.titleMedium)
                    Text(stringResource(R.string.choose_empty_subtitle), color = WbColors.textSecondary)
                    if (onEmptyAction != null) {
                        Button(onClick = onEmptyAction) { Text(stringResource(R.string.btn_go_to_learn)) }
                    }
                }
                else -> Column(modifier = Modifier.fillMaxSize()) {
                    Text(
                        stringResource(R.string.choose_learning_words),
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(16.dp),
                    )
                    LazyColumn(modifier = Modifier.weight(1f)) {
                        items(words, key = idOf) { word ->
                            val id = idOf(word)
                            val lines = linesOf(word)
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { onToggle(id) }
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Checkbox(checked = id in selected, onCheckedChange = { onToggle(id) })
                                Column {
                                    Text(lines.firstOrNull().orEmpty(), fontWeight = FontWeight.SemiBold)
                                    val rest = lines.drop(1).filterNot { it.isNullOrBlank() }
                                    if (rest.isNotEmpty()) {
                                        Text(rest.joinToString(" · "), color = WbColors.textSecondary)
                                    }
                                }
                            }
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(stringResource(R.string.choose_selected, selected.size), modifier = Modifier.weight(1f))
                        Button(onClick = onStart, enabled = selected.isNotEmpty()) {
                            Text(stringResource(R.string.choose_set_start))
                        }
                    }
                }
            }
        }
    }
}
