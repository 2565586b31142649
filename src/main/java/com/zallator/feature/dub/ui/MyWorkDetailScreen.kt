/*
 * Renders one saved dubbing work from the states that MyWorkDetailViewModel emits, switching
 * between a spinner, an error text and the full detail. The Data branch passes its MyWorkDetail to
 * MyWorkDetailContent, which stacks the video player, the title and date header, DubScoreSection
 * with its ScoreCells, and DubWeakList. Star taps go back to the view model's addToFlashcard and
 * addAllToFlashcard. The inPoolIds set in the next Data state then decides which stars are filled
 * and disabled. The bottom bar exists only while data is loaded, so the re-dub and complete
 * actions cannot fire before a MyWorkDetail is available.
 */
package com.zallator.feature.dub.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.core.ui.components.WbVideoPlayer
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.dub.R
import com.zallator.feature.dub.data.MyWorkDetail
import com.zallator.feature.dub.data.MyWorkWeakVocabulary

/**
 * Detail of a saved dubbing work: video player, grade, dimension scores and
 * the needs-improvement vocabulary list with add-to-flashcard actions.
 *
 * @param fromDubResult when true the bottom bar shows "dub again" and
 *   "complete" buttons; otherwise a single re-dub button is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyWorkDetailScreen(
    fromDubResult: Boolean = false,
    onBack: () -> Unit,
    onDubAgain: (materialId: String) -> Unit,
    onComplete: () -> Unit = {},
    viewModel: MyWorkDetailViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes the
    // whole screen, including the bottom bar.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The Unit key makes load run once per entry into composition, not on recompositions. It fires
    // again whenever this screen re-enters composition while the same view model may still hold
    // its earlier state.
    LaunchedEffect(Unit) { viewModel.load() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.my_works_title)) },
                navigationIcon = { DubBackButton(onBack) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
        bottomBar = {
            val current = state
            if (current is MyWorkDetailState.Data) {
                // The lambda captures this Data snapshot's detail. If materialId is null, a tap on
                // either re-dub button does nothing and gives no feedback.
                val detail = current.detail
                // The bar is not composed during Loading or Error, so the Scaffold reserves no
                // bottom space in those states.
                MyWorkDetailBottomBar(
                    fromDubResult = fromDubResult,
                    onDubAgain = { detail.materialId?.let { onDubAgain(it) } },
                    onComplete = onComplete,
                )
            }
        },
    ) { inner ->
        Box(Modifier.fillMaxSize().padding(inner)) {
            // The delegated state property cannot be smart-cast, so it is read into a local before
            // branching on the sealed cases.
            when (val s = state) {
                // The Error branch shows the server message when present and falls back to the
                // generic loading-failed string only when the message is null.
                MyWorkDetailState.Loading ->
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                is MyWorkDetailState.Error ->
                    Text(
                        s.message ?: stringResource(R.string.dub_loading_failed),
                        Modifier.align(Alignment.Center),
                        color = WbColors.statusError,
                    )
                is MyWorkDetailState.Data -> MyWorkDetailContent(
                    data = s,
                    onAddToFlashcard = { viewModel.addToFlashcard(it) },
                    onAddAllToFlashcard = { viewModel.addAllToFlashcard() },
                )
            }
        }
    }
}

/**
 * Both layouts use the same 24dp side and 16dp bottom inset and a 52dp height. In the two-button
 * layout, each button takes weight 1f, so each gets half of the width left after the 12dp gap.
 */
@Composable
private fun MyWorkDetailBottomBar(
    fromDubResult: Boolean,
    onDubAgain: () -> Unit,
    onComplete: () -> Unit,
) {
    if (fromDubResult) {
        Row(
            Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The outlined "dub again" button calls the same onDubAgain as the single-button
            // layout, so both paths need a non-null materialId.
            OutlinedButton(
                onClick = onDubAgain,
                modifier = Modifier.weight(1f).height(52.dp),
                shape = CircleShape,
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = WbColors.brandSurface,
                    contentColor = WbColors.brandPrimary,
                ),
                content = { Text(stringResource(R.string.my_works_dub_again)) },
            )
            Button(
                onClick = onComplete,
                modifier = Modifier.weight(1f).height(52.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(containerColor = WbColors.brandPrimary),
                content = { Text(stringResource(R.string.dub_complete)) },
            )
        }
    } else {
        // Padding is applied before height, so the 52dp is the button's own height and the 16dp
        // bottom inset is added below it.
        Button(
            onClick = onDubAgain,
            modifier = Modifier.fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
                .height(52.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = WbColors.brandSurface,
                contentColor = WbColors.brandStrong,
            ),
            content = { Text(stringResource(R.string.dub_again)) },
        )
    }
}

@Composable
private fun MyWorkDetailContent(
    data: MyWorkDetailState.Data,
    onAddToFlashcard: (String) -> Unit,
    onAddAllToFlashcard: () -> Unit,
) {
    val detail = data.detail
    // Padding is applied after verticalScroll, so the 16dp bottom gap sits inside the scrolled
    // content and is reached only at the end of the scroll.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 16.dp),
    ) {
        // The player always takes a 16:9 box at full width, whatever the aspect ratio of the video
        // itself.
        WbVideoPlayer(
            url = detail.videoUrl,
            coverUrl = detail.coverUrl,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
        )

        Column(Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp)) {
            Text(
                stringResource(R.string.mydub_work_hint),
                color = WbColors.textSecondary,
                fontSize = 12.sp,
            )
            Text(
                detail.title.orEmpty(),
                modifier = Modifier.padding(top = 4.dp),
                color = WbColors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )

            Row(
                Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                data.level?.let { LevelChip(it) }
                // Date shown as yyyy/MM/dd, preferring the completion time.
                val dateText = detail.completedTime ?: detail.createdTime
                // Only the first ten characters are kept and hyphens become slashes, so a value
                // like "YYYY-MM-DDThh:mm:ss" shows as "YYYY/MM/DD". A shorter value is kept whole,
                // and if both times are null the result is empty.
                val displayDate = dateText?.take(10)?.replace("-", "/").orEmpty()
                // With no date, the spacer is also skipped, so the level chip, if any, stands
                // alone with no trailing gap.
                if (displayDate.isNotEmpty()) {
                    Spacer(Modifier.width(8.dp))
                    Text(
                        displayDate,
                        color = WbColors.textSecondary,
                        fontSize = 12.sp,
                    )
                }
            }

            Spacer(Modifier.height(16.dp))
            DubScoreSection(detail)

            // The notice appears only for these two exact status strings. Any other value,
            // including null, hides it.
            if (detail.videoMixStatus == "PENDING" || detail.videoMixStatus == "PROCESSING") {
                Spacer(Modifier.height(8.dp))
                Text(
                    stringResource(R.string.video_generating),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = WbColors.textSecondary,
                    fontSize = 13.sp,
                )
            }

            Spacer(Modifier.height(20.dp))

            // A null list is treated as empty, which hides the whole section. A longer list is cut
            // to its first ten entries before display.
            val weakList = detail.weakVocabularies ?: emptyList()
            if (weakList.isNotEmpty()) {
                // DubWeakList sees only the ten shown entries, so its "all added" check ignores
                // any words beyond the tenth.
                DubWeakList(
                    list = weakList.take(10),
                    inPoolIds = data.inPoolIds,
                    onAddToFlashcard = onAddToFlashcard,
                    onAddAllToFlashcard = onAddAllToFlashcard,
                )
            }
        }
    }
}

@Composable
private fun DubScoreSection(detail: MyWorkDetail) {
    // toInt truncates toward zero, so 79.9 becomes 79 and lands in the "good job" band. The bands
    // are below 60, 60–79, 80–89, and 90 or above.
    val overall = detail.overallScore?.toInt()
    val (grade, gradeColor) = when {
        overall == null -> stringResource(R.string.dub_grade_evaluating) to WbColors.textSecondary
        overall < 60 -> stringResource(R.string.dub_grade_keep_practicing) to WbColors.statusError
        overall < 80 -> stringResource(R.string.dub_grade_good_job) to WbColors.statusWarning
        overall < 90 -> stringResource(R.string.dub_grade_great_job) to WbColors.brandPrimary
        else -> stringResource(R.string.dub_grade_excellent) to WbColors.brandPrimary
    }

    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Text(
            grade,
            color = gradeColor,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
        )
        // The 6dp start padding sits inside the 22dp size, so the trophy glyph is drawn in a
        // 16dp-wide area rather than a full 22dp square.
        Icon(
            Icons.Filled.EmojiEvents,
            contentDescription = null,
            modifier = Modifier.size(22.dp).padding(start = 6.dp),
            tint = gradeColor,
        )
    }
    // The praise line is the same string for every grade, including while the score is still being
    // evaluated.
    Text(
        stringResource(R.string.dub_grade_praise),
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        color = WbColors.textPrimary.copy(alpha = 0.7f),
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
    )

    Spacer(Modifier.height(16.dp))

    // Translucent card holding the overall score and the three dimension scores.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White.copy(alpha = 0.5f))
            .border(1.dp, Color.White, RoundedCornerShape(12.dp))
            .padding(vertical = 12.dp),
    ) {
        // Each of the four cells has weight 1f, so they split the card width equally. Only the
        // overall cell gets the large italic number and the colour bar.
        Row(Modifier.fillMaxWidth()) {
            ScoreCell(
                label = stringResource(R.string.dub_dim_overall),
                score = detail.overallScore,
                highlighted = true,
                modifier = Modifier.weight(1f),
            )
            ScoreCell(
                label = stringResource(R.string.dub_dim_accuracy),
                score = detail.accuracyScore,
                highlighted = false,
                modifier = Modifier.weight(1f),
            )
            ScoreCell(
                label = stringResource(R.string.dub_dim_fluency),
                score = detail.fluencyScore,
                highlighted = false,
                modifier = Modifier.weight(1f),
            )
            ScoreCell(
                label = stringResource(R.string.dub_dim_completeness),
                score = detail.completenessScore,
                highlighted = false,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
private fun ScoreCell(
    label: String,
    score: Double?,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The score is truncated, not rounded, so 89.6 shows as "89". A null score shows "--" in
        // every cell.
        val value = score?.toInt()?.toString() ?: "--"
        if (highlighted) {
            Text(
                text = value,
                color = WbColors.textPrimary,
                fontSize = 48.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Bold,
            )
            // The bar tests the raw Double against 70 and 85, not the 60/80/90 grade bands. A
            // score of 69.9 shows "69" with an error-coloured bar, 84.99 gets the warning colour,
            // and 85.0 turns green. A score of 75 therefore pairs a "good job" grade with a
            // warning bar.
            val barColor = when {
                score == null -> WbColors.textSecondary
                score < 70 -> WbColors.statusError
                score < 85 -> WbColors.statusWarning
                else -> Color(0xFF6ABF52)
            }
            Spacer(Modifier.height(4.dp))
            // Bar under the overall score, fading out to the right.
            Box(
                Modifier.fillMaxWidth().padding(horizontal = 15.dp).height(10.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(barColor, barColor.copy(alpha = 0f)),
                        ),
                    ),
            )
        } else {
            // The 14dp top padding pushes the smaller numbers of the secondary cells down,
            // compared with the 48sp overall figure beside them.
            Text(
                text = value,
                modifier = Modifier.padding(top = 14.dp),
                color = WbColors.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            text = label,
            modifier = Modifier.padding(top = 2.dp, bottom = 8.dp),
            color = WbColors.brandMuted,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/** Needs-improvement header with an "add all" chip, followed by one row per
 *  word (word, pinyin and a star button that adds it to the flashcards). */
@Composable
private fun DubWeakList(
    list: List<MyWorkWeakVocabulary>,
    inPoolIds: Set<String>,
    onAddToFlashcard: (String) -> Unit,
    onAddAllToFlashcard: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.dub_needs_improvement),
                color = WbColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.weight(1f))
            // all() returns true for an empty list, but this composable is only called with a
            // non-empty list. allAdded becomes true only when every shown id is in the pool.
            val allAdded = list.all { inPoolIds.contains(it.id) }
            // The clip comes before clickable, so the ripple stays inside the rounded chip. The
            // padding comes after it, so the padded area is also tappable. Once every word is
            // added, the chip ignores taps and shows a filled star.
            Row(
                Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .border(0.5.dp, WbColors.textSecondary, RoundedCornerShape(20.dp))
                    .clickable(enabled = !allAdded, onClick = onAddAllToFlashcard)
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    if (allAdded) Icons.Filled.Star else Icons.Filled.StarBorder,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = WbColors.textSecondary,
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    if (allAdded) stringResource(R.string.dub_all_added) else stringResource(R.string.dub_add_all),
                    color = WbColors.textSecondary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // Rows are emitted in list order without keys. Each row reads its star state from
        // inPoolIds, so a word changes only after the view model emits an updated set.
        list.forEach { v ->
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Text(
                    v.word.orEmpty(),
                    color = WbColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.width(8.dp))
                // A null pinyin skips only the text, so the 8dp spacer before it still remains.
                v.pinyin?.let {
                    Text(
                        it,
                        color = WbColors.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                Spacer(Modifier.weight(1f))
                // A word already in the pool disables its button, so onAddToFlashcard is never
                // called twice for the same shown id from this row.
                val inPool = inPoolIds.contains(v.id)
                // The 44dp button gives a larger touch target than the 22dp star it holds.
                IconButton(
                    onClick = { onAddToFlashcard(v.id) },
                    enabled = !inPool,
                    modifier = Modifier.size(44.dp),
                ) {
                    Icon(
                        if (inPool) Icons.Filled.Star else Icons.Filled.StarBorder,
                        contentDescription = null,
                        tint = if (inPool) WbColors.brandStrong else WbColors.textSecondary.copy(alpha = 0.6f),
                        modifier = Modifier.size(22.dp),
                    )
                }
            }
        }
    }
}
