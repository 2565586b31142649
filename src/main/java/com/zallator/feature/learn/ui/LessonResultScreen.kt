/*
 * Renders the end-of-lesson result from LessonResultViewModel. It collects two flows, the load
 * state and the set of review ids already added to flashcards. It asks the view model to load once
 * on entry, then shows a spinner, an error text or the result content. In the result, each
 * need-review row's chip calls addToFlashcard with that row. The chip reads its added look only
 * from membership in addedIds, so it flips once the view model updates that set.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.zallator.feature.learn.data.KnowledgeCardType
import com.zallator.feature.learn.data.LessonNeedReview
import com.zallator.feature.learn.data.LessonResult

/**
 * 课程结果页：掌握单词/语法卡 + 需复习词语/语法列表（每行可加入闪卡），底部返回课程按钮。
 * [onBackToCourse] 由调用方处理返回。
 */
@Composable
fun LessonResultScreen(
    onBackToCourse: () -> Unit,
    viewModel: LessonResultViewModel = hiltViewModel(),
) {
    // Drives which of the three branches below is drawn; lifecycle-aware collection stops updates
    // while the screen is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Kept apart from state, so marking a row as added changes only the chips and leaves the
    // loaded LessonResult untouched.
    val addedIds by viewModel.addedIds.collectAsStateWithLifecycle()

    // Keyed on Unit, so load runs when the screen enters composition and not on recomposition; it
    // runs again if the screen leaves composition and comes back.
    LaunchedEffect(Unit) { viewModel.load() }

    WbScreen {
        // The transparent container lets the WbScreen background show through. The bottom button
        // sits outside the when below, so it shows in loading, error and data states alike and the
        // user can always leave.
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {},
            bottomBar = {
                Button(
                    onClick = onBackToCourse,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .height(52.dp),
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = WbColors.brandPrimary,
                        contentColor = WbColors.onBrand,
                    ),
                ) { Text(stringResource(R.string.lesson_result_back_course)) }
            },
        ) { padding ->
            Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.TopStart,
            ) {
                // Copying the delegated state into a local val lets the is-branches smart cast s
                // to Error or Data.
                when (val s = state) {
                    // The spinner is centred in the Box, which is otherwise aligned to the top
                    // start.
                    LessonResultState.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    is LessonResultState.Error -> Text(
                        text = s.message ?: stringResource(R.string.learn_error_common),
                        modifier = Modifier.align(Alignment.Center),
                        color = WbColors.statusError,
                        textAlign = TextAlign.Center,
                    )
                    is LessonResultState.Data -> ResultContent(
                        result = s.result,
                        addedIds = addedIds,
                        onAddToFlashcard = viewModel::addToFlashcard,
                    )
                }
            }
        }
    }
}

/**
 * Draws the mastery card, then either an empty-state message or one row per item in the review
 * list.
 */
@Composable
private fun ResultContent(
    result: LessonResult,
    addedIds: Set<String>,
    onAddToFlashcard: (LessonNeedReview) -> Unit,
) {
    // verticalScroll comes before padding, so the 16dp inset is inside the scrolled content and
    // scrolls with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        // 掌握卡：brandSurface 背景承载标题 + 词/语法数
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(WbColors.brandSurface, RoundedCornerShape(20.dp))
                .padding(vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only levels 1 to 6 get the level-and-lesson title. For example, level 3 and lesson 5
            // join the two formatted strings with " · ". Level 0 or 7 uses the generic result
            // title, and lessonNo is then ignored.
            val title = if (result.lessonHskLevel in 1..6) {
                "${stringResource(R.string.lesson_hsk_level, result.lessonHskLevel)} · ${stringResource(R.string.lesson_lesson_no, result.lessonNo)}"
            } else {
                stringResource(R.string.lesson_result_title)
            }
            // Long titles wrap and stay centred, since no line limit is set.
            Text(
                text = title,
                color = WbColors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(14.dp))
            // The count is passed as a format argument to the string resource.
            Text(
                text = stringResource(R.string.lesson_mastered_words, result.masteredWordCount),
                color = WbColors.brandStrong,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            )
            // This spacer only separates the two count lines.
            Spacer(Modifier.height(6.dp))
            Text(
                text = stringResource(R.string.lesson_mastered_grammar, result.masteredGrammarCount),
                color = WbColors.brandStrong,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        // This spacer separates the mastery card from the review section.
        Spacer(Modifier.height(16.dp))

        // A null list is treated the same as an empty one and shows the nothing-to-review message.
        val needList = result.needReviewList.orEmpty()
        if (needList.isEmpty()) {
            // This message replaces the section heading, so no heading appears above an empty
            // list.
            Text(
                text = stringResource(R.string.lesson_no_need_review),
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                color = WbColors.textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        } else {
            // The heading is shown only when there is at least one item.
            Text(
                text = stringResource(R.string.lesson_need_review),
                color = WbColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            // The gap between the heading and the first row.
            Spacer(Modifier.height(12.dp))
            // Rows are matched to addedIds by id. Two items with the same id would show the same
            // added state, and a 12dp spacer follows every row, the last included.
            needList.forEach { review ->
                NeedReviewRow(
                    review = review,
                    added = review.id in addedIds,
                    onAddToFlashcard = { onAddToFlashcard(review) },
                )
                // This spacer also leaves a bottom gap after the last row.
                Spacer(Modifier.height(12.dp))
            }
        }
    }
}

/**
 * Lays out one review item: a type tag, a title with an optional subtitle, and the
 * add-to-flashcard chip.
 */
@Composable
private fun NeedReviewRow(
    review: LessonNeedReview,
    added: Boolean,
    onAddToFlashcard: () -> Unit,
) {
    // Any type other than VOCABULARY is drawn as grammar, which affects the tag colours, the tag
    // label and the fallback title.
    val isVocab = review.type == KnowledgeCardType.VOCABULARY
    val tagBackground = if (isVocab) WbColors.brandSurface else WbColors.brandPrimary
    val tagTextColor = if (isVocab) WbColors.brandStrong else WbColors.onBrand
    val tagText = stringResource(
        if (isVocab) R.string.knowledge_vocabulary_label else R.string.knowledge_grammar_label
    )

    // The vertical padding plus the 34dp chip sets the usual row height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(WbColors.bgSurface, RoundedCornerShape(14.dp))
            .padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tag box has a fixed 44x24dp size, so the label does not resize it.
        Box(
            modifier = Modifier
                .width(44.dp)
                .height(24.dp)
                .background(tagBackground, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = tagText,
                color = tagTextColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // This spacer separates the tag from the text.
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all remaining width, which keeps the chip pinned to the
        // row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = review.title.ifEmpty {
                    stringResource(if (isVocab) R.string.lesson_vocab_item else R.string.lesson_grammar_item)
                },
                color = WbColors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
            // The subtitle and its 2dp spacer appear only when the subtitle is non-null and
            // non-empty.
            if (!review.subtitle.isNullOrEmpty()) {
                Spacer(Modifier.height(2.dp))
                Text(
                    text = review.subtitle,
                    color = WbColors.textSecondary,
                    fontSize = 13.sp,
                )
            }
        }
        // This spacer separates the text from the chip.
        Spacer(Modifier.width(12.dp))

        // The text colour is the same in both states; only the background and the label change.
        val (chipBg, chipText, chipLabel) = if (added) {
            Triple(WbColors.brandSurface, WbColors.brandStrong, stringResource(R.string.lesson_result_added))
        } else {
            Triple(WbColors.bgSurface, WbColors.brandStrong, stringResource(R.string.lesson_result_add_flashcard))
        }
        // 未添加态加 1.5dp brandStrong 描边；已添加态仅用底色填充，不描边。
        val borderMod = if (!added) Modifier.border(1.5.dp, WbColors.brandStrong, RoundedCornerShape(8.dp)) else Modifier
        // The modifier order matters. The border is drawn over the background, and clickable wraps
        // the padding, so the whole chip is the touch area. It is disabled once added, so a tap on
        // an added row does nothing.
        Box(
            modifier = Modifier
                .height(34.dp)
                .background(chipBg, RoundedCornerShape(8.dp))
                .then(borderMod)
                .clickable(enabled = !added, onClick = onAddToFlashcard)
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The label reads either added or add-to-flashcard, depending on addedIds membership.
            Text(
                text = chipLabel,
                color = chipText,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
