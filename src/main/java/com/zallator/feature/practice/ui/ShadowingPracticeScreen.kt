/*
 * Runs a shadowing practice session for the current word group. ShadowingPracticeScreen collects
 * the ViewModel's state and two failure flags, shows a snackbar when either flag turns on, and
 * calls start() once. It then shows one of four things: a spinner, error text, ReadyContent, or a
 * result modal that replaces the whole screen when a group completes. ReadyContent shows the word
 * card, a record button that requests microphone permission when it is missing, the inline scores,
 * and an advance button that stays dimmed until an assessment exists. User actions go back to the
 * ViewModel through start, toggleRecord, playStandard, next, nextGroup and done, and the screen is
 * left through onDone or onBack.
 */
package com.zallator.feature.practice.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.core.ui.components.ResultModal
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.practice.R
import kotlinx.coroutines.launch

/**
 * Shadowing practice screen.
 *
 * Practice starts on first composition (the `start()` call); a spinner shows
 * while the ViewModel is loading.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShadowingPracticeScreen(
    onDone: () -> Unit,
    onBack: () -> Unit,
    viewModel: ShadowingPracticeViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // changes made in the background show up on return.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val recordFailed by viewModel.recordFailed.collectAsStateWithLifecycle()
    val assessFailed by viewModel.assessFailed.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The strings are resolved here during composition because stringResource is composable and
    // cannot be called inside the LaunchedEffect blocks below.
    val recordFailedMsg = stringResource(R.string.shadow_record_failed)
    val assessFailedMsg = stringResource(R.string.dub_assess_failed)
    // Each effect is keyed on its boolean, so it runs again only when the flag changes; a flag
    // that stays true shows one snackbar, and another one appears only after a false-to-true
    // change.
    LaunchedEffect(recordFailed) { if (recordFailed) snackbarHostState.showSnackbar(recordFailedMsg) }
    LaunchedEffect(assessFailed) { if (assessFailed) snackbarHostState.showSnackbar(assessFailedMsg) }

    // Start practice on first composition.
    LaunchedEffect(Unit) { viewModel.start() }

    // Held with plain remember, not rememberSaveable, so an open quit dialog closes when the
    // activity is recreated.
    var showQuitDialog by remember { mutableStateOf(false) }

    // A completed group replaces the Scaffold entirely, so the top bar and snackbar host are not
    // shown behind the result modal.
    if (state is ShadowingState.GroupCompleted) {
        // The explicit cast is needed because state is a delegated property, which Kotlin cannot
        // smart-cast after the is check.
        val completed = state as ShadowingState.GroupCompleted
        // groupIndex is zero-based; for example, groupIndex 2 with groupCount 3 gives 3 < 3, which
        // is false, so this is the last group and no next-group action is offered.
        val hasNext = completed.groupIndex + 1 < completed.groupCount
        // onDismiss is a no-op, so the modal has no dismiss action of its own here. Its onDone
        // calls viewModel.done() before the caller's onDone navigation runs.
        ResultModal(
            onDismiss = {},
            wordsPracticed = completed.wordsPracticed,
            durationSeconds = completed.durationSeconds.toInt(),
            groupLabel = stringResource(R.string.group_x_of_y, completed.groupIndex + 1, completed.groupCount),
            hasNextGroup = hasNext,
            onNextGroup = if (hasNext) ({ viewModel.nextGroup() }) else null,
            onDone = { viewModel.done(); onDone() },
        )
    } else {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.shadowing_title)) },
                    navigationIcon = {
                        TextButton(onClick = { showQuitDialog = true }) {
                            // The back button only opens the confirmation dialog; onBack runs only
                            // after the user confirms.
                            Text(stringResource(R.string.btn_go_back))
                        }
                    },
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { inner ->
            Box(Modifier.fillMaxSize().padding(inner), contentAlignment = Alignment.TopStart) {
                // Binding state to s lets each branch smart-cast to its subtype. Any other state,
                // including GroupCompleted, which is handled above, falls to else and draws
                // nothing.
                when (val s = state) {
                    ShadowingState.Loading -> {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                    is ShadowingState.Error -> {
                        // When the error has no message, the shared practice error string is shown
                        // instead.
                        Text(s.message ?: stringResource(R.string.practice_error_common),
                            modifier = Modifier.align(Alignment.Center),
                            color = WbColors.statusError)
                    }
                    is ShadowingState.Ready -> {
                        // The snackbar callback launches into the remembered scope because
                        // showSnackbar suspends, while ReadyContent calls it from non-suspending
                        // click and permission callbacks.
                        ReadyContent(
                            ready = s,
                            viewModel = viewModel,
                            snackbar = { msg -> scope.launch { snackbarHostState.showSnackbar(msg) } },
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    // The dialog sits outside the if/else, so it can appear over either the modal or the Scaffold
    // while showQuitDialog is true.
    if (showQuitDialog) {
        AlertDialog(
            onDismissRequest = { showQuitDialog = false },
            title = { Text(stringResource(R.string.alert_title_confirm_quit)) },
            confirmButton = { TextButton(onClick = { showQuitDialog = false; onBack() }) { Text(stringResource(R.string.review_quit)) } },
            dismissButton = { TextButton(onClick = { showQuitDialog = false }) { Text(stringResource(R.string.btn_cancel)) } },
        )
    }
}

/**
 * Renders one word in the Ready state and turns taps into ViewModel calls. Snackbar messages go
 * through the snackbar callback, which defaults to a no-op.
 */
@Composable
private fun ReadyContent(
    ready: ShadowingState.Ready,
    viewModel: ShadowingPracticeViewModel,
    snackbar: (String) -> Unit = {},
) {
    val ctx = LocalContext.current
    val needRecordFirst = stringResource(R.string.shadow_need_record_first)
    val deniedMsg = stringResource(R.string.err_mic_permission_denied)
    // When permission is granted, recording starts straight away, so the tap that triggered the
    // request still begins a recording; when it is denied, only a snackbar is shown.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        if (granted) viewModel.toggleRecord() else snackbar(deniedMsg)
    }

    // Example sentence shown under the word: the main zh sentence, else the first one.
    val cleanSentence = remember(ready.word) {
        // Sentences with null or blank textZh are dropped, the rest are sorted by sortOrder with
        // null counted as 0, and the first one marked main wins, otherwise the first after
        // sorting. For example, orders 2 (main) and 1 sort to [1, 2], and the order-2 sentence is
        // picked. A null list or an empty filtered list yields null, which hides the sentence
        // section.
        ready.word.sentences
            ?.filter { s -> !s.textZh.isNullOrBlank() }
            ?.sortedBy { s -> s.sortOrder ?: 0 }
            ?.let { sents -> sents.firstOrNull { s -> s.main == true } ?: sents.firstOrNull() }
    }

    val scrollState = rememberScrollState()
    // The scroll state survives across words, so it is reset to the top each time ready.word
    // changes.
    LaunchedEffect(ready.word) { scrollState.scrollTo(0) }

    Column(
        Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Progress line at the top (word index / group index)
        Text(
            text = stringResource(
                R.string.stroke_word_progress,
                ready.wordIndex + 1,
                ready.wordCount,
                ready.groupIndex + 1,
                ready.groupCount,
            ),
            fontSize = 13.sp,
            color = WbColors.textSecondary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(12.dp))

        // Scrollable content area: word card with its example sentence
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Word card (thin border) — title + subtitle + meaning + sentence
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = WbColors.bgSurface),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                border = BorderStroke(1.dp, WbColors.border.copy(alpha = 0.5f)),
            ) {
                // The outer column stacks the word block, then the optional divider and sentence
                // block, inside the card.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // A null title renders as an empty string but still takes up the large
                        // text line.
                        Text(
                            text = ready.word.title ?: "",
                            fontSize = 48.sp,
                            fontWeight = FontWeight.Bold,
                            color = WbColors.textPrimary,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(4.dp))

                        // Holds the subtitle's measured width in pixels. It starts at 0, so until
                        // the first measurement the play button sits 16dp right of centre.
                        var pinyinRowWidth by remember { mutableStateOf(0) }
                        // The fixed 32dp height matches the play button, so the row does not
                        // change height when the subtitle is remeasured.
                        Box(
                            modifier = Modifier.fillMaxWidth().height(32.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // The subtitle and the play button are both centred in the box, and
                            // the button is then shifted right by half the subtitle width plus
                            // 16dp, which is half the button's 32dp size. For example, at density
                            // 3 a 200px subtitle gives an offset of 100 + 48 = 148px, which puts
                            // the button's left edge (148 − 48 = 100px) exactly at the subtitle's
                            // right edge.
                            Text(
                                text = ready.word.subtitle ?: "",
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                color = WbColors.brandStrong,
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .onSizeChanged { size -> pinyinRowWidth = size.width },
                            )
                            // Play button placed just right of the centred subtitle
                            Box(
                                modifier = Modifier
                                    .size(32.dp)
                                    .align(Alignment.Center)
                                    .offset { IntOffset(pinyinRowWidth / 2 + 16.dp.roundToPx(), 0) }
                                    .clickable { viewModel.playStandard() },
                                contentAlignment = Alignment.Center,
                            ) {
                                // Tapping the 32dp box around this 18dp icon calls playStandard on
                                // the ViewModel.
                                Icon(
                                    Icons.AutoMirrored.Filled.VolumeUp,
                                    contentDescription = stringResource(R.string.shadow_play_standard),
                                    modifier = Modifier.size(18.dp),
                                    tint = WbColors.brandPrimary,
                                )
                            }
                        }

                        Spacer(Modifier.height(4.dp))
                        // The meaning line is omitted entirely when meaning is null.
                        ready.word.meaning?.let { meaning ->
                            Text(
                                text = meaning,
                                fontSize = 15.sp,
                                color = WbColors.textSecondary,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                    // The divider and the sentence block appear only when a sentence was selected
                    // above.
                    cleanSentence?.let { sentence ->
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            thickness = 0.5.dp,
                            color = WbColors.border.copy(alpha = 0.5f),
                        )
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 14.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The word title is highlighted inside the sentence; a null sentence
                            // text or title becomes an empty string, which leaves the sentence
                            // unstyled.
                            Text(
                                text = highlightedSentence(
                                    sentence = sentence.textZh ?: "",
                                    word = ready.word.title ?: "",
                                ),
                                fontSize = 20.sp,
                                textAlign = TextAlign.Center,
                            )
                            Spacer(Modifier.height(4.dp))
                            // The English translation line is shown only when it is present.
                            sentence.translationEn?.let { en ->
                                Text(
                                    text = en,
                                    fontSize = 13.sp,
                                    color = WbColors.textSecondary,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
            }
        }

        Spacer(Modifier.height(12.dp))

        // Recording card — record button + per-word assessment results
        val (btnColor, btnIcon, btnDesc, label) = when {
            // Order matters: assessing is checked before recording, and recording before an
            // existing assessment. If assessing and recording were both true, the hourglass would
            // win. The same string serves as both the icon description and the visible label.
            ready.assessing -> Quad(
                WbColors.textSecondary.copy(alpha = 0.6f),
                Icons.Filled.HourglassEmpty,
                stringResource(R.string.shadow_assessing),
                stringResource(R.string.shadow_assessing),
            )
            ready.recording -> Quad(
                WbColors.brandStrong,
                Icons.Filled.Stop,
                stringResource(R.string.shadow_recording),
                stringResource(R.string.shadow_recording),
            )
            // Once an assessment exists and nothing is in progress, the button offers a re-record
            // with the mic icon.
            ready.assessment != null -> Quad(
                WbColors.systemRed,
                Icons.Filled.Mic,
                stringResource(R.string.shadow_re_record),
                stringResource(R.string.shadow_re_record),
            )
            else -> Quad(
                WbColors.systemRed,
                Icons.Filled.Mic,
                stringResource(R.string.shadow_tap_to_record),
                stringResource(R.string.shadow_tap_to_record),
            )
        }
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = WbColors.bgSurface),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The button is disabled while assessing, so recording cannot be toggled while
                    // a result is pending.
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                            .background(btnColor)
                            .clickable(enabled = !ready.assessing) {
                                // Permission is checked only when starting a recording. A tap that
                                // stops an ongoing recording always goes straight to toggleRecord,
                                // even if permission was revoked in the meantime.
                                if (!ready.recording &&
                                    ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO) !=
                                    PackageManager.PERMISSION_GRANTED
                                ) {
                                    // The actual toggle happens in the launcher callback after the
                                    // user answers the permission prompt.
                                    launcher.launch(Manifest.permission.RECORD_AUDIO)
                                } else {
                                    viewModel.toggleRecord()
                                }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = btnIcon,
                            contentDescription = btnDesc,
                            modifier = Modifier.size(32.dp),
                            tint = WbColors.onBrand,
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = label,
                        fontSize = 12.sp,
                        color = WbColors.textSecondary.copy(alpha = 0.6f),
                        textAlign = TextAlign.Center,
                    )
                }

                // Inline assessment results (shown after recording completes)
                ready.assessment?.let { assessment ->
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 0.5.dp,
                        color = WbColors.border.copy(alpha = 0.5f),
                    )
                    // Any score that is null is displayed as 0.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = "${assessment.totalScore ?: 0}",
                            fontSize = 34.sp,
                            fontWeight = FontWeight.Black,
                            color = WbColors.brandStrong,
                        )
                        Spacer(Modifier.height(2.dp))
                        Text(
                            text = stringResource(R.string.shadow_overall),
                            fontSize = 12.sp,
                            color = WbColors.textSecondary.copy(alpha = 0.6f),
                            fontWeight = FontWeight.Medium,
                        )
                        Spacer(Modifier.height(8.dp))
                        // The three sub-scores are joined with middle dots on one line, which can
                        // wrap to at most two lines.
                        Text(
                            text = "${stringResource(R.string.shadow_accuracy)} ${assessment.accuracyScore ?: 0}" +
                                " · ${stringResource(R.string.shadow_fluency)} ${assessment.fluencyScore ?: 0}" +
                                " · ${stringResource(R.string.shadow_completeness)} ${assessment.completenessScore ?: 0}",
                            fontSize = 12.sp,
                            color = WbColors.textSecondary,
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(12.dp))

        // Advance button: dimmed until an assessment exists; tapping it early shows a hint.
        val isLast = ready.wordIndex + 1 >= ready.wordCount
        // While assessing, the Button itself is disabled. Otherwise it stays enabled even without
        // an assessment, so an early tap reaches onClick and shows the record-first hint instead
        // of advancing; alpha only dims it visually.
        val canNext = ready.assessment != null && !ready.assessing
        Button(
            onClick = {
                if (!canNext) snackbar(needRecordFirst) else viewModel.next()
            },
            modifier = Modifier.fillMaxWidth().height(52.dp).alpha(if (canNext) 1f else 0.4f),
            enabled = !ready.assessing,
            shape = RoundedCornerShape(12.dp),
        ) {
            // isLast changes only the label. For example, wordIndex 4 with wordCount 5 gives 5 >=
            // 5, so the button shows Done, yet the tap still calls viewModel.next().
            Text(
                if (isLast) stringResource(R.string.btn_done)
                else stringResource(R.string.btn_next) + " →",
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/** The record button's colour, icon, description and label. */
private data class Quad<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)

/**
 * Return an annotated string with the first occurrence of [word] highlighted in brandStrong.
 */
private fun highlightedSentence(sentence: String, word: String): AnnotatedString =
    buildAnnotatedString {
        /**
         * An empty word would match at index 0 and highlight nothing, so the sentence is appended
         * unchanged and the builder returns early.
         */
        if (word.isEmpty()) {
            append(sentence)
            return@buildAnnotatedString
        }
        /**
         * Only the first, case-sensitive match is styled. For example, sentence "abcab" with word
         * "ab" gives idx 0, producing an empty prefix, a styled "ab", then a plain "cab".
         */
        val idx = sentence.indexOf(word)
        /**
         * When the word is not in the sentence, the sentence is appended unchanged with no
         * highlight.
         */
        if (idx < 0) {
            append(sentence)
            return@buildAnnotatedString
        }
        /**
         * The text before the match is added unstyled.
         */
        append(sentence.substring(0, idx))
        withStyle(SpanStyle(color = WbColors.brandStrong)) {
            append(word)
        }
        /**
         * The text after the match starts at idx + word.length, so no characters of the match are
         * repeated.
         */
        append(sentence.substring(idx + word.length))
    }
