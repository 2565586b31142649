package com.zallator.feature.practice.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.core.ui.components.StrokeWritingCanvas
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.practice.R
import kotlinx.coroutines.launch

/**
 * Dictation: each character of the chosen words is heard (the whole word), written from memory on
 * a blank pad and checked; the group ends with the result modal.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DictationPracticeScreen(
    onNavigateBack: () -> Unit,
    onFinish: () -> Unit,
    viewModel: DictationPracticeViewModel = hiltViewModel(),
) {
    val stateHolder = viewModel.state.collectAsStateWithLifecycle()
    val state by stateHolder
    val noStrokeData by viewModel.noStrokeData.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val showQuitDialog = remember { mutableStateOf(false) }
    val noDataMsg = stringResource(R.string.dictation_no_stroke_data)
    val writeFirst = stringResource(R.string.dictation_write_first)

    LaunchedEffect(Unit) { viewModel.start() }
    LaunchedEffect(noStrokeData) { if (noStrokeData) showDictationSnackbar(snackbarHostState, noDataMsg) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.dictation_title)) },
                navigationIcon = { DictationNavigationIcon(stateHolder, viewModel, onNavigateBack, showQuitDialog).Content() },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { inner ->
        Box(modifier = Modifier.fillMaxSize().padding(inner)) {
            when (val s = state) {
                DictationState.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                is DictationState.Error -> Text(
                    s.message ?: stringResource(R.string.practice_error_common),
                    modifier = Modifier.align(Alignment.Center),
                    color = WbColors.statusError,
                )
                is DictationState.Writing -> DictationWriting(s, viewModel) {
                    if (s.userStrokes.isEmpty()) scope.launch { showDictationSnackbar(snackbarHostState, writeFirst) } else viewModel.check()
                }
                is DictationState.Feedback -> DictationFeedback(s, viewModel)
                is DictationState.GroupCompleted -> Unit
            }
        }
    }

    (state as? DictationState.GroupCompleted)?.let { done ->
        GroupResultModal(done.groupIndex, done.groupCount, done.wordsPracticed, done.durationSeconds, { viewModel.nextGroup() }, onFinish)
    }
    PracticeConfirmDialog(showQuitDialog, R.string.dictation_exit_title, R.string.dictation_exit_message, R.string.review_quit) {
        onNavigateBack()
    }
}

/** The character to write: play, the meaning as a hint, a blank pad, then undo, clear and check. */
@Composable
private fun DictationWriting(s: DictationState.Writing, viewModel: DictationPracticeViewModel, onCheck: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("${s.taskIndex + 1}/${s.taskCount}", color = WbColors.textSecondary)
        OutlinedButton(onClick = { viewModel.playAudio() }) { Text(stringResource(R.string.btn_play)) }
        s.task.translationEn?.let { Text(it, color = WbColors.textSecondary) }
        val yourWriting = stringResource(R.string.dictation_your_writing)
        Box(modifier = Modifier.fillMaxWidth(0.8f).aspectRatio(1f).semantics { contentDescription = yourWriting }) {
            StrokeWritingCanvas(
                data = s.strokeData,
                strokes = s.userStrokes,
                showGhost = false,
                onStrokeFinished = { viewModel.onStrokeFinished(it) },
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = { viewModel.undo() }) { Text(stringResource(R.string.btn_undo)) }
            OutlinedButton(onClick = { viewModel.clear() }) { Text(stringResource(R.string.btn_clear)) }
            Button(onClick = onCheck) { Text(stringResource(R.string.btn_check)) }
        }
    }
}

/** The check's result: right or wrong, the score and its parts, the standard character beside the writing. */
@Composable
private fun DictationFeedback(f: DictationState.Feedback, viewModel: DictationPracticeViewModel) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            stringResource(if (f.correct) R.string.dictation_correct else R.string.dictation_wrong),
            color = if (f.correct) WbColors.statusSuccess else WbColors.statusError,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
        )
        Text("${f.totalScore}", style = MaterialTheme.typography.displaySmall, fontWeight = FontWeight.Bold)
        Text(
            scoreParts(
                R.string.dictation_dim_correctness to f.correctnessScore,
                R.string.dictation_dim_completeness to f.completenessScore,
                R.string.dictation_dim_order to f.orderScore,
            ),
            color = WbColors.textSecondary,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.dictation_standard_writing), color = WbColors.textSecondary)
                FeedbackCharacter(f).Content()
            }
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.dictation_your_writing), color = WbColors.textSecondary)
                FeedbackStrokes(f).Content()
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = { viewModel.retry() }) { Text(stringResource(R.string.dictation_rewrite)) }
            Button(onClick = { viewModel.next() }) { Text(stringResource(R.string.dictation_next_word)) }
        }
    }
}
