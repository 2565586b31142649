package com.zallator.feature.practice.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.feature.practice.R
import com.zallator.feature.practice.data.DictationWord

/** Picks the words for a dictation round; all start selected. */
@Composable
fun DictationSetScreen(
    onPractice: (List<DictationWord>) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DictationSetViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) { viewModel.load() }
    PracticeSetChooser(
        title = stringResource(R.string.dictation_title),
        loading = state.loading,
        empty = state.empty,
        error = state.error,
        onRetry = viewModel::load,
        words = state.words,
        idOf = { it.wordId },
        linesOf = { listOf(it.hanzi, it.pinyin, it.translationEn) },
        selected = state.selected,
        onToggle = viewModel::toggle,
        onStart = { onPractice(viewModel.selectedWords()) },
        onBack = onBack,
        onEmptyAction = null,
        modifier = modifier,
    )
}
