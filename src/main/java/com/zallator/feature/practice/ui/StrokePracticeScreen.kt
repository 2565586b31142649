package com.zallator.feature.practice.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.core.ui.components.ResultModal
import com.zallator.core.ui.components.StrokeWritingCanvas
import com.zallator.core.ui.components.TianZiGe
import com.zallator.core.ui.stroke.CharacterStrokeData
import com.zallator.core.ui.stroke.StrokeEvaluator
import com.zallator.core.ui.stroke.UserStroke
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.practice.R

/**
 * Stroke-order writing of the practice set, word by word and character by character. From a
 * flashcard's detail ([fromDetail]) it is one word and ends after its feedback; [showTraceOverlay]
 * keeps the character's outline under the pad while writing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StrokePracticeScreen(
    onBack: () -> Unit,
    onFinish: () -> Unit,
    showTraceOverlay: Boolean,
    modifier: Modifier = Modifier,
    fromDetail: Boolean = false,
    viewModel: StrokePracticeViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val haptic = LocalHapticFeedback.current
    val showQuitDialog = remember { mutableStateOf(false) }
    val showSubmitConfirm = remember { mutableStateOf(false) }
    val showAdvanceConfirm = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) { viewModel.start() }
    // One vibration per finished stroke.
    LaunchedEffect(Unit) { viewModel.strokeFeedback.collect(StrokePracticeHapticCollector(haptic)) }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(StrokePracticeStrings.strokeTitle)) },
                navigationIcon = { StrokePracticeCloseButtonContent(showQuitDialog) },
                actions = {
                    TextButton(
                        onClick = {
                            if (fromDetail) {
                                viewModel.done()
                                onFinish()
                            } else {
                                showQuitDialog.value = true
                            }
                        },
                    ) {
                        StrokePracticeDoneButtonLabel(fromDetail)
                    }
                },
            )
        },
    ) { inner ->
        StrokePracticeBodyContent(state, viewModel, fromDetail, onFinish, showSubmitConfirm, showAdvanceConfirm, inner, showTraceOverlay)
    }

    (state as? StrokePracticeState.GroupCompleted)?.let { done ->
        GroupResultModal(done.groupIndex, done.groupCount, done.wordsPracticed, done.durationSeconds, { viewModel.nextGroup() }) {
            viewModel.done()
            onFinish()
        }
    }
    PracticeConfirmDialog(showQuitDialog, R.string.stroke_quit_confirm, R.string.alert_message_score_affected, R.string.review_quit) {
        viewModel.done()
        onBack()
    }
    PracticeConfirmDialog(showSubmitConfirm, R.string.alert_title_not_all_strokes_completed, R.string.stroke_not_completed_submit, R.string.btn_submit) {
        viewModel.forcePrimaryAction()
    }
    PracticeConfirmDialog(showAdvanceConfirm, R.string.alert_title_not_all_strokes_completed, R.string.alert_msg_continue_next, R.string.btn_continue) {
        viewModel.forcePrimaryAction()
    }
}

/** The end of a group: its words and time, then the next group (when there is one) or done. */
@Composable
internal fun GroupResultModal(
    groupIndex: Int,
    groupCount: Int,
    wordsPracticed: Int,
    durationSeconds: Long,
    onNextGroup: () -> Unit,
    onDone: () -> Unit,
) {
    ResultModal(
        onDismiss = {},
        wordsPracticed = wordsPracticed,
        durationSeconds = durationSeconds.toInt(),
        groupLabel = stringResource(R.string.group_x_of_y, groupIndex + 1, groupCount),
        hasNextGroup = groupIndex + 1 < groupCount,
        onNextGroup = onNextGroup,
        onDone = onDone,
    )
}

/** Named scores on one line: "name score · name score". */
@Composable
internal fun scoreParts(vararg parts: Pair<Int, Int>): String =
    parts.map { (name, score) -> "${stringResource(name)} $score" }.joinToString(" · ")

/** A confirm dialog shown while [show] is set: [confirm] runs [onConfirm], cancel only closes it. */
@Composable
internal fun PracticeConfirmDialog(show: MutableState<Boolean>, title: Int, message: Int, confirm: Int, onConfirm: () -> Unit) {
    if (!show.value) return
    AlertDialog(
        onDismissRequest = { show.value = false },
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(message)) },
        confirmButton = { TextButton(onClick = { show.value = false; onConfirm() }) { Text(stringResource(confirm)) } },
        dismissButton = { TextButton(onClick = { show.value = false }) { Text(stringResource(R.string.btn_cancel)) } },
    )
}

/**
 * One character being written: the word's characters as tabs, the pad (the stroke order plays in
 * preview; correct strokes are drawn dark, wrong ones red), the strokes so far to go back to, undo
 * and the primary action. [showNextAction] adds a way on to the next character.
 */
@Composable
internal fun WritingContent(
    state: StrokePracticeState.Writing,
    onPrimaryClick: () -> Unit,
    onDrawingFinished: (List<Offset>) -> Unit,
    onJumpToCharacter: (Int) -> Unit,
    onUndo: () -> Unit,
    onResetToStroke: (Int) -> Unit,
    showNextAction: Boolean,
    modifier: Modifier = Modifier,
    showTraceOverlay: Boolean = false,
) {
    val preview = state.phase == CharPhase.PREVIEW
    val data = state.strokeData
    val results = state.strokeResults[state.charIndex].orEmpty()
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            stringResource(R.string.stroke_word_progress, state.wordIndex + 1, state.wordCount, state.groupIndex + 1, state.groupCount),
            color = WbColors.textSecondary,
        )
        Text(listOfNotNull(state.word.subtitle, state.word.meaning).joinToString(" · "), color = WbColors.textSecondary)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            state.characters.forEachIndexed { i, c ->
                TianZiGe(
                    character = c,
                    modifier = Modifier.clickable { onJumpToCharacter(i) },
                    borderColor = if (i == state.charIndex) WbColors.brandStrong else WbColors.border,
                )
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .aspectRatio(1f)
                .semantics { contentDescription = state.characters[state.charIndex] },
        ) {
            StrokeWritingCanvas(
                data = data,
                strokes = state.userStrokes,
                pointColors = results.withIndex().associate { (i, ok) -> i to if (ok) WbColors.textPrimary else WbColors.statusError },
                showGhost = preview || showTraceOverlay,
                enabled = !preview,
                animateStrokes = preview,
                onStrokeFinished = onDrawingFinished,
            )
        }
        Text(
            when {
                preview && data != null -> stringResource(R.string.stroke_count_total, data.strokeCount)
                preview -> stringResource(R.string.stroke_hint_tap_write)
                data != null -> stringResource(R.string.stroke_count_progress, state.correctCountByChar[state.charIndex] ?: 0, data.strokeCount)
                else -> stringResource(R.string.stroke_free_writing_hint)
            },
            color = WbColors.textSecondary,
        )
        // Tapping a stroke's number keeps the strokes up to it.
        Row {
            state.userStrokes.indices.forEach { i ->
                TextButton(onClick = { onResetToStroke(i) }) { Text("${i + 1}") }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = onUndo, enabled = !preview && state.userStrokes.isNotEmpty()) {
                Text(stringResource(R.string.btn_undo))
            }
            if (showNextAction && !state.isCurrentCharacterLast()) {
                OutlinedButton(onClick = { onJumpToCharacter(state.charIndex + 1) }) { Text(stringResource(R.string.btn_next)) }
            }
            Button(onClick = onPrimaryClick) {
                Text(
                    stringResource(
                        when {
                            preview -> R.string.btn_write
                            state.isCurrentCharacterLast() -> R.string.btn_submit
                            else -> R.string.btn_next
                        },
                    ),
                )
            }
        }
    }
}

/** The word's result: a grade from the score, each character's card, then try again or next. */
@Composable
internal fun FeedbackContent(
    state: StrokePracticeState.Feedback,
    onRetry: () -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val (grade, subtitle) = when {
        state.totalScore >= 85 -> R.string.stroke_grade_excellent to R.string.stroke_grade_subtitle_excellent
        state.totalScore >= 60 -> R.string.stroke_grade_good to R.string.stroke_grade_subtitle_good
        else -> R.string.stroke_grade_needs_improvement to R.string.stroke_grade_subtitle_needs_improvement
    }
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.stroke_result_feedback), color = WbColors.textSecondary)
        Text(stringResource(grade), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        Text(stringResource(subtitle), color = WbColors.textSecondary)
        Text("${stringResource(R.string.stroke_dim_overall)} ${state.totalScore}", style = MaterialTheme.typography.titleLarge)
        if (state.submitting) CircularProgressIndicator()
        state.results.forEach { result ->
            CharacterFeedbackCard(
                result = result,
                strokeData = state.strokeDataByChar[result.character],
                strokes = state.strokesByChar[result.characterIndex].orEmpty(),
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = onRetry) { Text(stringResource(R.string.btn_try_again)) }
            Button(onClick = onNext) { Text(stringResource(R.string.btn_next)) }
        }
    }
}

/** One character's card: the character, what was written, its scores and its errors. */
@Composable
internal fun CharacterFeedbackCard(
    result: StrokeEvaluator.CharacterResult,
    strokeData: CharacterStrokeData?,
    strokes: List<UserStroke>,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = WbColors.bgSurface),
    ) {
        Row(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            CharacterFeedbackCardCharacter(result.character)
            if (strokeData != null) CharacterFeedbackCardStrokes(strokeData, strokes)
            Column {
                Text(
                    scoreParts(
                        R.string.stroke_dim_structure to result.structureScore,
                        R.string.stroke_dim_position to result.positionScore,
                        R.string.stroke_dim_completeness to result.completenessScore,
                    ),
                )
                if (result.strokeErrors.isEmpty()) {
                    Text(stringResource(R.string.stroke_no_errors), color = WbColors.statusSuccess)
                }
                result.strokeErrors.forEach { error ->
                    Text(
                        if (error.messageArg != null) stringResource(error.messageRes, error.messageArg) else stringResource(error.messageRes),
                        color = WbColors.statusError,
                    )
                }
            }
        }
    }
}
