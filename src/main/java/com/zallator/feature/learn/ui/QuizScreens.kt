/*
 * Compose screens for a quiz flow: an intro with the rules and a start button, a
 * one-question-at-a-time answer screen, and a result list of missed items. Each public screen
 * collects its view model's state with lifecycle awareness and starts a load or restore once on
 * entry. It hands the state to a box-content helper, and turns certain states into navigation
 * callbacks (Started passes the attempt id to onStarted, Completed to onCompleted). The answer
 * screen also drives timing itself: it plays audio for listening questions and advances 900 ms
 * after an answer is judged. The internal content composables only render the data and callbacks
 * they are given.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.core.ui.components.WbScreen
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.learn.R
import com.zallator.feature.learn.data.QuizIntro
import com.zallator.feature.learn.data.QuizMissItem
import com.zallator.feature.learn.data.QuizQuestion
import com.zallator.feature.learn.data.QuizResult
import com.zallator.feature.learn.data.QuizType
import kotlinx.coroutines.delay

/**
 * Quiz intro, answer and result screens.
 */

// ─── Quiz intro ───────────────────────────────────────────────────────────────

@Composable
fun QuizIntroScreen(
    onStarted: (String) -> Unit,
    onBack: () -> Unit,
    viewModel: QuizIntroViewModel = hiltViewModel(),
) {
    // The State object itself goes to QuizIntroBoxContent, while the delegated `ui` below reads
    // its current value for the navigation effect.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    val ui by uiState
    // Keyed on Unit, so load runs once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.load() }
    // Keyed on the state value, so the effect restarts on each distinct state and fires onStarted
    // when it becomes Started; an equal Started value emitted again does not fire it twice.
    LaunchedEffect(ui) {
        if (ui is QuizIntroState.Started) {
            // The explicit cast is needed because `ui` is a delegated property, which Kotlin will
            // not smart-cast after the `is` check.
            onStarted((ui as QuizIntroState.Started).attemptId)
        }
    }

    WbScreen {
        // A transparent container means the Scaffold paints no background of its own over whatever
        // WbScreen draws behind it.
        Scaffold(topBar = {}, containerColor = Color.Transparent) { padding ->
            QuizIntroBoxContent(padding, viewModel, uiState)
        }
    }
}

@Composable
internal fun QuizIntroContent(
    intro: QuizIntro,
    onStart: () -> Unit,
) {
    // LEVEL quizzes use a fixed title; every other type puts the question count into the title
    // format string.
    val titleMain = if (intro.quizType == QuizType.LEVEL) {
        stringResource(R.string.quiz_level_test_title)
    } else {
        stringResource(R.string.quiz_name_unit, intro.questionCount)
    }
    // `?.isNotBlank() == true` treats a null unit title the same as a blank one, so the " · "
    // suffix only appears with real text.
    val subtitle = if (intro.unitTitleZh?.isNotBlank() == true) {
        stringResource(R.string.lesson_hsk_level, intro.hskLevel) + " · " + intro.unitTitleZh
    } else {
        stringResource(R.string.lesson_hsk_level, intro.hskLevel)
    }
    // The threshold is a fraction and toInt truncates toward zero, e.g. 0.675 becomes 67.5 and
    // then 67, so the pass line never rounds up.
    val passPct = (intro.passThreshold * 100).toInt()

    // The whole intro scrolls vertically so the rules card and start button stay reachable on
    // short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(48.dp))

        Text(
            text = titleMain,
            color = WbColors.textPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = subtitle,
            color = WbColors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))

        // Test-rules card
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(WbColors.bgSurface, RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            RuleRow(stringResource(R.string.quiz_rule_questions), intro.questionCount.toString())
            RuleRow(stringResource(R.string.quiz_rule_pass_line), "$passPct%")
            // The listening value is fixed text here and is not read from the intro data.
            RuleRow(stringResource(R.string.quiz_rule_listening), "≥60%")
            // An empty value leaves only the label showing, since the row's right-hand text is
            // blank.
            RuleRow(stringResource(R.string.quiz_rule_no_timer), "")
        }

        Spacer(Modifier.height(32.dp))

        // Clip comes before background and clickable, so the fill and the press ripple both follow
        // the 14dp rounded shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(WbColors.brandStrong)
                .clickable(onClick = onStart),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.quiz_start_quiz),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }

        Spacer(Modifier.height(32.dp))
    }
}

@Composable
private fun RuleRow(label: String, value: String) {
    // Each rule row has a fixed 36dp height; the weighted spacer pushes the value against the
    // right edge whatever the label's length.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            label,
            color = WbColors.textSecondary.copy(alpha = 0.6f),
            fontSize = 13.sp,
        )
        Spacer(Modifier.weight(1f))
        Text(
            value,
            color = WbColors.textPrimary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

// ─── Quiz answer ──────────────────────────────────────────────────────────────

@Composable
fun QuizAnswerScreen(
    onCompleted: (String) -> Unit,
    viewModel: QuizAnswerViewModel = hiltViewModel(),
) {
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    val ui by uiState
    // restore runs once on entry, letting the view model rebuild the attempt before any answering
    // begins.
    LaunchedEffect(Unit) { viewModel.restore() }
    // Auto-play the prompt audio whenever a new listening question appears
    val currentQuestion = (ui as? QuizAnswerState.Answering)?.question
    // The key is the question's sequence number, or null when not Answering, so audio plays once
    // per new question; because the key drops to null in other states, coming back to Answering on
    // the same seq plays it again.
    LaunchedEffect(currentQuestion?.questionSeq) {
        // Listening questions are recognised by comparing the type string against these two exact
        // values.
        if (currentQuestion?.questionType == "AUDIO_MEANING" || currentQuestion?.questionType == "AUDIO_TEXT") {
            viewModel.playCurrentAudio()
        }
    }
    LaunchedEffect(ui) {
        if (ui is QuizAnswerState.Completed) {
            onCompleted((ui as QuizAnswerState.Completed).attemptId)
        }
    }
    // After a judged state, auto-advance after 900ms
    val judged = ui as? QuizAnswerState.Judged
    // When the state leaves Judged before 900 ms pass, the key becomes null and the running delay
    // is cancelled, so advance is not called for that question; leaving the screen cancels it too.
    LaunchedEffect(judged?.question?.questionSeq) {
        if (judged != null) {
            delay(900)
            viewModel.advance()
        }
    }

    WbScreen {
        Scaffold(topBar = {}, containerColor = Color.Transparent) { padding ->
            QuizAnswerBoxContent(padding, viewModel, uiState)
        }
    }
}

/**
 * The progress formula treats index as 1-based: index 3 of 10 gives (3 − 1) / 10 = 0.2, so the bar
 * counts the questions before the current one. wrongIndex and correctIndex refer to option
 * positions, and null marks no option.
 */
@Composable
internal fun QuizAnswerContent(
    question: QuizQuestion,
    index: Int,
    total: Int,
    answeredCount: Int,
    enabled: Boolean,
    wrongIndex: Int? = null,
    correctIndex: Int? = null,
    onSelect: (Int) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(16.dp))

        Text(
            text = "$index / $total",
            modifier = Modifier.fillMaxWidth(),
            color = WbColors.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))

        LinearProgressIndicator(
            progress = { (index - 1).toFloat() / total.coerceAtLeast(1) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp)),
            color = WbColors.brandStrong,
            trackColor = WbColors.border.copy(alpha = 0.5f),
            drawStopIndicator = {},
        )

        Spacer(Modifier.height(24.dp))

        // Question stem card
        QuizQuestionCard(
            question = question,
            modifier = Modifier.padding(horizontal = 10.dp),
        )

        Spacer(Modifier.height(8.dp))

        // Options
        question.options?.forEachIndexed { i, text ->
            QuizOptionRow(
                index = i,
                text = text,
                enabled = enabled,
                isWrong = wrongIndex == i,
                isCorrect = correctIndex == i,
                onClick = { onSelect(i) },
            )
            Spacer(Modifier.height(12.dp))
        }

        Spacer(Modifier.height(24.dp))
    }
}

@Composable
private fun QuizQuestionCard(
    question: QuizQuestion,
    modifier: Modifier = Modifier,
) {
    // Uses the same two type strings as the auto-play effect, so the card shows the play button
    // exactly for the questions whose audio plays automatically.
    val isAudio =
        question.questionType == "AUDIO_MEANING" || question.questionType == "AUDIO_TEXT"

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(180.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (isAudio) {
            // Pill label at top
            Text(
                text = stringResource(R.string.quiz_question_listening),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .width(64.dp)
                    .height(22.dp)
                    .background(WbColors.bgSubtle, RoundedCornerShape(6.dp)),
                color = WbColors.textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            Box(
                modifier = Modifier
                    .size(88.dp)
                    .clip(CircleShape)
                    .background(WbColors.brandPrimary)
                    .clickable { },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.PlayCircle,
                    contentDescription = stringResource(R.string.lesson_play_audio),
                    modifier = Modifier.size(40.dp),
                    tint = WbColors.onBrand,
                )
            }
        } else {
            // A null stem renders as empty text instead of failing.
            Text(
                text = question.stem.orEmpty(),
                color = WbColors.textPrimary,
                fontSize = 44.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun QuizOptionRow(
    index: Int,
    text: String,
    enabled: Boolean,
    isWrong: Boolean,
    isCorrect: Boolean,
    onClick: () -> Unit,
) {
    // Letters come from the option position: 0 gives "A", 2 gives "C".
    val letter = ('A' + index).toString()
    // enabled is checked first, so while the question is open every row looks neutral even if
    // isCorrect or isWrong is set; after judging, correct takes precedence over wrong on the same
    // row.
    val (bg, borderColor) = when {
        enabled -> WbColors.bgSurface to WbColors.border
        isCorrect -> WbColors.brandSurface to WbColors.brandStrong
        isWrong -> WbColors.statusErrorTint to WbColors.statusError
        else -> WbColors.bgSurface to WbColors.border
    }
    val (letterBg, letterFg) = when {
        enabled -> WbColors.brandSurface to WbColors.brandStrong
        isCorrect -> WbColors.brandStrong to WbColors.onBrand
        isWrong -> WbColors.statusError to Color.White
        else -> WbColors.brandSurface to WbColors.brandStrong
    }
    val (textColor, textAlpha) = when {
        enabled -> WbColors.textPrimary to 1f
        isCorrect -> WbColors.brandStrong to 1f
        isWrong -> WbColors.statusError to 1f
        else -> WbColors.textPrimary to 0.45f
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
            .background(bg, RoundedCornerShape(14.dp))
            .border(1.5.dp, borderColor, RoundedCornerShape(14.dp))
            .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(letterBg, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = letter,
                color = letterFg,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(Modifier.width(12.dp))
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = textColor.copy(alpha = textAlpha),
            fontSize = 16.sp,
        )
        // The ✓ and ✗ marks appear only after judging, when the row is disabled, and follow the
        // same correct-before-wrong order as the colours.
        if (!enabled && isCorrect) {
            Text(
                text = "✓",
                color = WbColors.brandStrong,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        } else if (!enabled && isWrong) {
            Text(
                text = "✗",
                color = WbColors.statusError,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

// ─── Quiz result ──────────────────────────────────────────────────────────────

@Composable
fun QuizResultScreen(
    onBackToCourse: () -> Unit,
    onRetake: (String) -> Unit,
    viewModel: QuizResultViewModel = hiltViewModel(),
) {
    // State and added ids are two separate flows, collected independently and both passed as State
    // objects to the body.
    val ui = viewModel.state.collectAsStateWithLifecycle()
    val addedIds = viewModel.addedIds.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) { viewModel.load() }

    WbScreen {
        Scaffold(topBar = {}, containerColor = Color.Transparent) { padding ->
            QuizResultScreenBody(viewModel, onBackToCourse, onRetake, ui, addedIds, padding)
        }
    }
}

/**
 * Everything sits in one LazyColumn: a header item, the misses title, one row per missed item,
 * then the footer buttons, so the footer scrolls with the list.
 */
@Composable
internal fun QuizResultContent(
    result: QuizResult,
    addedIds: Set<String>,
    onAdd: (QuizMissItem) -> Unit,
    onBackToCourse: () -> Unit,
    onRetake: () -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
    ) {
        item { QuizResultHeaderItem(result) }

        // Misses header
        item {
            Text(
                text = stringResource(R.string.quiz_result_miss_title),
                color = WbColors.textSecondary,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.5.sp,
                modifier = Modifier.padding(bottom = 10.dp),
            )
        }

        // A null miss list becomes empty; the misses title item above is still shown in that case.
        val missList = result.missList.orEmpty()

        // Items are keyed by miss id so row state stays tied to the item rather than its position;
        // ids must be unique, since LazyColumn rejects duplicate keys.
        itemsIndexed(missList, key = { _, miss -> miss.id }) { index, _ ->
            QuizResultItemContent(missList, addedIds, onAdd, index)
        }

        // Footer actions
        item { QuizResultButtonsItem(result, onBackToCourse, onRetake) }
    }
}

/**
 * The title and subtitle are each limited to one line, and the subtitle with its 2dp gap is
 * skipped entirely when null or empty.
 */
@Composable
internal fun MissRow(item: QuizMissItem, added: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(WbColors.bgSurface, RoundedCornerShape(10.dp))
            .border(1.dp, WbColors.border, RoundedCornerShape(10.dp))
            .padding(start = 14.dp, top = 8.dp, end = 10.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.title,
                color = WbColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
            if (!item.subtitle.isNullOrEmpty()) {
                Spacer(Modifier.height(2.dp))
                Text(
                    text = item.subtitle,
                    color = WbColors.textSecondary,
                    fontSize = 12.sp,
                    maxLines = 1,
                )
            }
        }
        Spacer(Modifier.width(8.dp))
        // Single Box that morphs between the two visual states. Reads as one button
        // (the same container) rather than a fake-button + plain text swap.
        val (bg, fg, label) = if (added) {
            // The added state swaps to a filled surface and the "added" label; the border is also
            // dropped below, so the two states differ by fill and outline.
            Triple(WbColors.brandSurface, WbColors.brandStrong, stringResource(R.string.lesson_result_added))
        } else {
            Triple(WbColors.bgSurface, WbColors.brandStrong, stringResource(R.string.lesson_result_add_flashcard))
        }
        Box(
            modifier = Modifier
                .height(32.dp)
                // Fixed padding, no weight — button hugs its content.
                .background(bg, RoundedCornerShape(8.dp))
                .then(
                    if (added) Modifier
                    else Modifier.border(1.5.dp, WbColors.brandStrong, RoundedCornerShape(8.dp))
                )
                .clickable(enabled = !added, onClick = onClick)
                .padding(horizontal = 10.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = label,
                color = fg,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
