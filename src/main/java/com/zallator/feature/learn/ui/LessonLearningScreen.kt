/*
 * Renders a lesson's quiz flow from the view model's state: while the state is Answering the
 * options can be tapped, once Judged they show right and wrong marks, and Completed hands control
 * back through onCompleted. The root composable collects the state once and passes the same State
 * holder, with the view model, to the top bar, body and bottom button, so each reads the latest
 * value itself. Side effects are keyed launched effects: restore on entry, audio autoplay per new
 * question, a one-second auto-advance after a correct judgement, and a one-shot exit flag. The
 * back handler, the top bar and the dialog share a single exit-confirmation flag. The lower
 * composables draw the progress header, the question card, the lettered options and knowledge
 * cards.
 */
package com.zallator.feature.learn.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import com.zallator.feature.learn.data.CourseMode
import com.zallator.feature.learn.data.CourseQuestion
import com.zallator.feature.learn.data.KnowledgeCard
import com.zallator.feature.learn.data.KnowledgeCardType
import com.zallator.feature.learn.data.QuestionProgress
import kotlinx.coroutines.delay

/**
 * 微课堂学习页: 题目作答、判定反馈与退出确认.
 */
@Composable
fun LessonLearningScreen(
    onCompleted: () -> Unit,
    onExit: () -> Unit,
    viewModel: LessonLearningViewModel = hiltViewModel(),
) {
    // The State object itself is kept, not only its value, so children given stateHolder read it
    // and recompose on their own when the state changes.
    val stateHolder = viewModel.state.collectAsStateWithLifecycle()
    val state by stateHolder
    // 顶栏 ✕ 与系统返回键共用的"关闭课程"二次确认 Dialog 状态.
    val exitConfirmHolder = remember { mutableStateOf(false) }
    // The holder is handed to the top bar so its close button sets the same flag that the back
    // handler and the dialog read.
    var showExitConfirm by exitConfirmHolder

    // 系统返回键先弹确认框; 弹框显示时关掉 BackHandler, 让返回键只关闭弹框, 不重复弹.
    BackHandler(enabled = !showExitConfirm) { showExitConfirm = true }

    // 退出统一走"dialog 关闭 + onExit" 两步,
    // 用 pendingExit 做 fire-once 触发, 自动清回 false, 防重.
    var pendingExit by remember { mutableStateOf(false) }
    // A confirm tap sets pendingExit to true and restarts this effect, which clears the flag,
    // closes the dialog and calls onExit once. The reset to false restarts the effect again, but
    // that run does nothing. Extra taps while the flag is still true don't change the key, so they
    // don't fire a second exit.
    LaunchedEffect(pendingExit) {
        if (pendingExit) {
            pendingExit = false
            showExitConfirm = false
            onExit()
        }
    }

    // 进入页面时恢复存档状态.
    LaunchedEffect(Unit) { viewModel.restore() }

    // 听音类题目(AUDIO_MEANING / AUDIO_TEXT)进入新题时自动播放.
    val answering = state as? LessonLearningState.Answering
    val currentQuestion = answering?.question
    // Keyed on the question id, so audio plays once per new question. When the state leaves
    // Answering the id becomes null and the effect reruns without playing. WORD_MEANING questions
    // never start playback.
    LaunchedEffect(currentQuestion?.questionId) {
        if (currentQuestion?.questionType == CourseMode.AUDIO_MEANING) {
            viewModel.playCurrentAudio()
        } else if (currentQuestion?.questionType == CourseMode.AUDIO_TEXT) {
            viewModel.playCurrentAudio()
        }
    }

    // 答对: 短停 1s 后自动 advance; 答错不自动跳.
    val judged = state as? LessonLearningState.Judged
    // If the state leaves Judged before the one-second delay ends, the key turns null and the
    // waiting coroutine is cancelled, so advance is skipped. A wrong judgement starts no timer and
    // leaves the state as it is.
    LaunchedEffect(judged?.question?.questionId) {
        if (judged?.correct == true) {
            delay(1000)
            viewModel.advance()
        }
    }

    // 全部完成 → 直接调 onCompleted.
    LaunchedEffect(state) {
        // Keyed on the whole state, so it reruns on every state change and calls onCompleted
        // whenever the new value is Completed.
        if (state is LessonLearningState.Completed) onCompleted()
    }

    // Tapping outside or pressing cancel only clears the flag. Confirm goes through pendingExit,
    // so the exit itself runs from the effect above.
    if (showExitConfirm) {
        AlertDialog(
            onDismissRequest = { showExitConfirm = false },
            title = { Text(stringResource(R.string.lesson_exit_title)) },
            text = { Text(stringResource(R.string.lesson_exit_message)) },
            confirmButton = {
                TextButton(
                    onClick = { pendingExit = true },
                ) { Text(stringResource(R.string.btn_confirm)) }
            },
            dismissButton = {
                TextButton(
                    onClick = { showExitConfirm = false },
                ) { Text(stringResource(R.string.btn_cancel)) }
            },
        )
    }

    // Scaffold 用 containerColor=transparent 暴露 WbScreen 背景.
    WbScreen {
        // The bottom bar and the body receive the view model and the state holder rather than
        // unpacked values, so they send actions and read state themselves.
        Scaffold(
            containerColor = Color.Transparent,
            // Opening the dialog from the top bar also disables the BackHandler, so system back then
            // only dismisses the dialog. Only wrong answers get the continue button: correct ones
            // advance on their own after the delay above.
            topBar = { LessonLearningTopBar(exitConfirmHolder) },
            bottomBar = { LessonLearningNextButton(viewModel, stateHolder) },
        ) { padding ->
            LessonLearningBody(viewModel, stateHolder, padding)
        }
    }
}

/**
 * 进度头: 模式标识 + 复习标记 + 题号计数, 下方为进度条.
 */
@Composable
private fun LearningProgressHeader(progress: QuestionProgress) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The when has no else and covers the three CourseMode values, so adding a mode stops
            // this from compiling until the mode gets a label.
            val modeText = when (progress.mode) {
                CourseMode.WORD_MEANING -> stringResource(R.string.lesson_mode_word)
                CourseMode.AUDIO_MEANING -> stringResource(R.string.lesson_mode_audio_meaning)
                CourseMode.AUDIO_TEXT -> stringResource(R.string.lesson_mode_audio_text)
            }
            Text(
                modeText,
                color = WbColors.brandStrong,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            // 复习轮显示描边标记.
            if (progress.round > 0) {
                // Round 0 is the first pass; any later round shows the bordered review badge.
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.lesson_review_badge),
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = WbColors.statusWarning,
                            shape = RoundedCornerShape(8.dp),
                        )
                        .padding(horizontal = 6.dp, vertical = 3.dp),
                    color = WbColors.statusWarning,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
            // The weighted spacer takes the leftover width, which pushes the counter to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(
                    R.string.lesson_question_counter,
                    progress.questionNo,
                    progress.questionTotal,
                ),
                color = WbColors.textSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        Spacer(Modifier.height(10.dp))
        // Progress is questionNo divided by questionTotal. For example, question 3 of 10 gives
        // 0.3, and the last question fills the bar. coerceAtLeast(1) stops a zero total from
        // dividing by zero. The empty drawStopIndicator hides the dot at the end of the track.
        LinearProgressIndicator(
            progress = { progress.questionNo.toFloat() / progress.questionTotal.coerceAtLeast(1) },
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(WbColors.border.copy(alpha = 0.5f), RoundedCornerShape(4.dp)),
            color = WbColors.brandPrimary,
            trackColor = WbColors.border.copy(alpha = 0.5f),
            drawStopIndicator = {},
        )
    }
}

/**
 * 作答内容区: 进度头 + 题面卡片 + ABCD 选项.
 */
@Composable
internal fun LearningContent(
    question: CourseQuestion,
    progress: QuestionProgress,
    enabled: Boolean,
    selectedIndex: Int? = null,
    correctIndex: Int? = null,
    onSelect: (Int) -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Spacer(Modifier.height(16.dp))
        LearningProgressHeader(progress)
        Spacer(Modifier.height(16.dp))

        QuestionCard(
            question = question,
            modifier = Modifier.padding(horizontal = 10.dp),
        )

        Spacer(Modifier.height(20.dp))

        // Options are drawn in list order, and each index becomes both the letter and the onSelect
        // argument. A null list draws no rows. When selectedIndex and correctIndex stay null, no
        // row matches them, which is the answering case.
        question.options?.forEachIndexed { index, label ->
            OptionRow(
                index = index,
                label = label,
                enabled = enabled,
                selected = selectedIndex == index,
                correct = correctIndex == index,
                onClick = { onSelect(index) },
            )
            // A spacer follows every option, the last one included.
            Spacer(Modifier.height(12.dp))
        }
    }
}

// 题面卡片: 听音模式显示播放按钮, 文字模式显示题干汉字与拼音.
@Composable
private fun QuestionCard(
    question: CourseQuestion,
    modifier: Modifier = Modifier,
) {
    // Any type other than WORD_MEANING counts as audio, so both listening modes show the play
    // button instead of text.
    val isAudio = question.questionType != CourseMode.WORD_MEANING
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(160.dp)
            .background(WbColors.bgSurface, RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.Center,
    ) {
        if (isAudio) {
            Box(
                modifier = Modifier
                    .size(88.dp)
                    .clip(CircleShape)
                    .background(WbColors.brandPrimary)
                    // 点击暂无动作.
                    .clickable { },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Filled.PlayCircle,
                    contentDescription = stringResource(R.string.lesson_play_audio),
                    modifier = Modifier.size(40.dp),
                    tint = WbColors.onBrand,
                )
            }
        } else {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                val stem = question.stem
                // With no stem the column stays empty, and pinyin appears only beneath a stem.
                if (stem != null) {
                    Text(
                        stem,
                        color = WbColors.textPrimary,
                        fontSize = 48.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    val pinyin = question.stemPinyin
                    if (pinyin != null) {
                        Spacer(Modifier.height(10.dp))
                        Text(
                            pinyin,
                            color = WbColors.brandStrong,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}

// 答案选项: 作答中为普通态; 判定后正确项高亮并打 ✓, 选错项标红并打 ✗, 其余淡化.
@Composable
private fun OptionRow(
    index: Int,
    label: String,
    enabled: Boolean,
    selected: Boolean,
    correct: Boolean,
    onClick: () -> Unit,
) {
    // Letters follow character codes: index 0 gives A and index 3 gives D.
    val letter = ('A' + index).toString()
    // Branch order matters in all three whens. enabled comes first, so every row looks alike while
    // answering. correct is checked before selected, so a right pick shows the brand colours, not
    // the error ones. Example after judging with selected 1 and correct 2: row B turns red, row C
    // is highlighted, and rows A and D keep the plain colours with text alpha 0.45.
    val (bg, border) = when {
        enabled -> WbColors.bgSurface to WbColors.border
        correct -> WbColors.brandSurface to WbColors.brandStrong
        selected -> WbColors.statusErrorTint to WbColors.statusError
        else -> WbColors.bgSurface to WbColors.border
    }
    val (letterBg, letterFg) = when {
        enabled -> WbColors.brandSurface to WbColors.brandStrong
        correct -> WbColors.brandStrong to WbColors.onBrand
        selected -> WbColors.statusError to Color.White
        else -> WbColors.brandSurface to WbColors.brandStrong
    }
    val (textColor, textAlpha) = when {
        enabled -> WbColors.textPrimary to 1.0f
        correct -> WbColors.brandStrong to 1.0f
        selected -> WbColors.statusError to 1.0f
        else -> WbColors.textPrimary to 0.45f
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
            .background(bg, RoundedCornerShape(14.dp))
            .border(1.5.dp, border, RoundedCornerShape(14.dp))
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
                letter,
                color = letterFg,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(Modifier.width(12.dp))
        Text(
            label,
            modifier = Modifier.weight(1f),
            color = textColor.copy(alpha = textAlpha),
            fontSize = 16.sp,
        )
        // Marks appear only after judging. The correct row gets the tick even when it was also the
        // selected one, because correct is tested first.
        if (!enabled && correct) {
            Text(
                "\u2713",
                color = WbColors.brandStrong,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        } else if (!enabled && selected) {
            Text(
                "\u2717",
                color = WbColors.statusError,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * 知识卡片: 词汇卡显示词、拼音与英文释义, 语法卡显示语法点与英文解释, 之后列出例句.
 */
@Composable
fun KnowledgeCardView(
    card: KnowledgeCard,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // Each card type reads its own nullable fields and shows an empty string for any
            // missing field, so a card with nulls still lays out.
            when (card.type) {
                KnowledgeCardType.VOCABULARY -> {
                    Text(
                        stringResource(R.string.knowledge_vocabulary_label),
                        color = WbColors.brandStrong,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Spacer(Modifier.height(4.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            card.word ?: "",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineSmall,
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            card.pinyin ?: "",
                            color = WbColors.brandStrong,
                        )
                        // The weighted spacer pushes the play button to the end of the row.
                        Spacer(Modifier.weight(1f))
                        // 点击暂无动作.
                        IconButton(onClick = {}) {
                            Icon(
                                Icons.Filled.PlayCircle,
                                contentDescription = stringResource(R.string.lesson_play_audio),
                            )
                        }
                    }
                    Text(
                        card.meaningEn ?: "",
                        color = WbColors.textSecondary,
                    )
                }
                KnowledgeCardType.GRAMMAR -> {
                    Text(
                        stringResource(R.string.knowledge_grammar_label),
                        color = WbColors.brandStrong,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        card.grammarPoint ?: "",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(
                        card.explanationEn ?: "",
                        color = WbColors.textSecondary,
                    )
                }
            }
            // Sentences are listed after either card type. A missing translation shows as an empty
            // line beneath its sentence.
            card.sentences?.forEach { sentence ->
                Spacer(Modifier.height(8.dp))
                Text(
                    sentence.textZh,
                    fontWeight = FontWeight.Medium,
                )
                Text(
                    sentence.translationEn ?: "",
                    color = WbColors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
