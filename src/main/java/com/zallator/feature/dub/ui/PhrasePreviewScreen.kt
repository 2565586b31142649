/*
 * Shows a phrase preview flow: a spinner while loading, a retry message on error, and otherwise a
 * progress bar, a horizontal pager of phrases, an optional login banner and a dub button. Data
 * flows one way, from PhrasePreviewViewModel.state into the composables. User actions flow back as
 * view-model calls (load, playStandard, startRecord) or as the callbacks onBack, onDubNow and
 * onLoginRequired. Each pager page is built by PhrasePreviewPageContent, which gets the state
 * holder, the view model and the microphone permission launcher. PhraseCard and PhraseRecordArea
 * change their look on the PhrasePreviewEvent values Wait, Recoding and Feedback.
 */
package com.zallator.feature.dub.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.dub.R
import com.zallator.feature.dub.data.MaterialVocabulary
import com.zallator.core.ui.R as CoreR

/**
 * Entry composable for the phrase preview. It picks the loading, error or content layout from the
 * collected state, keeps the pager's current page tied to audio playback, and sends the dub action
 * to onDubNow or onLoginRequired depending on isLoggedIn.
 */
@Composable
fun PhrasePreviewScreen(
    onBack: () -> Unit,
    onDubNow: (String) -> Unit,
    onLoginRequired: () -> Unit,
    viewModel: PhrasePreviewViewModel = hiltViewModel(),
) {
    // The State holder is kept so it can be passed to page content whole, while the delegated
    // `state` below reads its current value for this composable.
    val stateDelegate = viewModel.state.collectAsStateWithLifecycle()
    val state by stateDelegate
    // The page count never drops below 1, so the pager always has a page to show. With an empty
    // list the pager has one page, currentItem is null and the header reads 1 of 0.
    val pagerState = rememberPagerState { maxOf(state.items.size, 1) }

    // Keyed on Unit, so load runs once when the screen enters composition, not on every
    // recomposition; the retry button calls it again.
    LaunchedEffect(Unit) { viewModel.load() }
    // getOrNull gives null when the list is empty or the page index is past its end, which skips
    // playback below.
    val currentItem = state.items.getOrNull(pagerState.currentPage)
    // Keyed on the item id, so the standard audio restarts only when a different phrase comes into
    // view, for example after swiping from page 0 to page 1, not on every state change.
    LaunchedEffect(currentItem?.id) {
        if (currentItem != null) viewModel.playStandard(pagerState.currentPage)
    }

    val context = LocalContext.current
    // Recording starts only after the microphone permission is granted; a denial does nothing
    // here.
    val micLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.startRecord()
    }

    Box(modifier = Modifier.fillMaxSize().background(WbColors.bgSubtle)) {
        // Branch order matters: while loading is true the spinner shows even if error is also set.
        when {
            state.loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            state.error -> Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                    Text(stringResource(R.string.dub_loading_failed), color = WbColors.textSecondary)
                    Spacer(Modifier.height(8.dp))
                    Button({ viewModel.load() }, content = PhrasePreviewSlots.retryLabel)
                }
            else -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The pager page is 0-based, so 1 is added for display; page 0 of 10 reads as 1 of
                // 10.
                PhraseNavView(
                    current = pagerState.currentPage + 1,
                    total = state.items.size,
                    onBack = onBack,
                )
                // weight(1f) gives the pager all the height left after the header, the banner and
                // the dub button.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    pageContent = { page ->
                        PhrasePreviewPageContent(stateDelegate, viewModel, onLoginRequired, context, micLauncher)
                            .run { Content(page) }
                    },
                )
                // The banner appears only for logged-out users and sits just above the dub button.
                if (!state.isLoggedIn) {
                    Spacer(Modifier.height(8.dp))
                    NeedLoginBanner(onLoginRequired)
                }
                DubNowButton {
                    // Logged-in users go on with the view model's materialId; everyone else is
                    // sent to login.
                    if (state.isLoggedIn) onDubNow(viewModel.materialId) else onLoginRequired()
                }
            }
        }
    }
}

/**
 * Header bar below the status bar with a back button, a progress caption and a thin progress line.
 * Its 50dp height includes both the row and the 4dp bar.
 */
@Composable
private fun PhraseNavView(
    current: Int,
    total: Int,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 8.dp),
                content = PhrasePreviewSlots.backIcon,
            )
            // The caption is formatted from the string resource with current and total as its two
            // arguments.
            Text(
                text = stringResource(R.string.dub_phrase_progress, current, total),
                modifier = Modifier.align(Alignment.Center),
                color = WbColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // The progress fraction is current over total, so 3 of 10 gives 0.3. The total > 0 check
        // returns 0 instead of dividing by zero when the list is empty. The empty
        // drawStopIndicator removes the end marker from the track.
        LinearProgressIndicator(
            progress = { if (total > 0) current.toFloat() / total else 0f },
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp),
            color = WbColors.brandMuted,
            trackColor = WbColors.border.copy(alpha = 0.5f),
            drawStopIndicator = {},
        )
    }
}

/**
 * Draws one phrase as a white rounded card: the word with pinyin above it, a play button, an
 * optional English meaning, a divider, and a score panel shown only in the Feedback state. The
 * record area is pushed to the bottom, with a collect ribbon in the top-end corner and swipe hint
 * arrows on the sides.
 */
@Composable
internal fun PhraseCard(
    vocab: MaterialVocabulary,
    isCollected: Boolean,
    event: PhrasePreviewEvent,
    score: PhraseScoreRow?,
    letters: List<PhraseFeedbackItem>,
    isFirst: Boolean,
    isLast: Boolean,
    onCollectTap: () -> Unit,
    onPlayTap: () -> Unit,
    onRecordTap: () -> Unit,
    onRerecordTap: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // clip comes before background so the white fill takes the 20dp rounded shape.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(40.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // A missing pinyin is passed as an empty string, so RubyText always gets a
                // non-null value.
                RubyText(
                    text = vocab.word,
                    pinyin = vocab.pinyin ?: "",
                    hanziFontSize = 32,
                    pinyinFontSize = 18,
                )
                IconButton(onClick = onPlayTap, modifier = Modifier.size(36.dp), content = PhrasePreviewSlots.playIcon)
            }

            // The meaning line and its spacer are skipped entirely when meaningEn is null.
            vocab.meaningEn?.let { meaning ->
                Spacer(Modifier.height(7.dp))
                Text(
                    text = meaning,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = WbColors.textSecondary,
                    fontSize = 16.sp,
                )
            }

            Spacer(Modifier.height(18.dp))
            // A 1dp box inset 6dp on each side serves as the divider line.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp)
                    .height(1.dp)
                    .background(WbColors.bgBase),
            )

            val scoreValue = score?.overall
            // The score panel needs both the Feedback event and a non-null overall score; Feedback
            // without a score shows no panel.
            if (event == PhrasePreviewEvent.Feedback && scoreValue != null) {
                Spacer(Modifier.height(20.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(WbColors.bgSubtle)
                        .padding(horizontal = 18.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.dub_pronunciation_feedback),
                            color = WbColors.textSecondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Spacer(Modifier.weight(1f))
                        // The colour bands are below 60 for error, 60 to 79 for warning and 80 or
                        // more for brand. For example, 59 is red-state, 60 and 79 are warning, and
                        // 80 is brand.
                        Text(
                            text = scoreValue.toString(),
                            color = when {
                                scoreValue < 60 -> WbColors.statusError
                                scoreValue < 80 -> WbColors.statusWarning
                                else -> WbColors.brandPrimary
                            },
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    // The per-letter pinyin feedback appears only when there are letters to show.
                    if (letters.isNotEmpty()) {
                        Spacer(Modifier.height(12.dp))
                        PinyinFeedbackFlow(letters)
                    }
                }
            }

            // This weighted spacer takes the free height, so the record area always sits near the
            // bottom of the card.
            Spacer(Modifier.weight(1f))

            PhraseRecordArea(
                event = event,
                onRecordTap = onRecordTap,
                onRerecordTap = onRerecordTap,
            )

            Spacer(Modifier.height(24.dp))
        }

        // Collect ribbon
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(width = 54.dp, height = 36.dp)
                .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 18.dp, bottomEnd = 0.dp, bottomStart = 18.dp))
                .background(if (isCollected) WbColors.brandSurface else WbColors.border.copy(alpha = 0.5f))
                .clickable(onClick = onCollectTap),
            contentAlignment = Alignment.Center,
        ) {
            // Filled versus outlined star and the tint both follow isCollected, matching the
            // ribbon background above.
            Icon(
                imageVector = if (isCollected) Icons.Filled.Star else Icons.Filled.StarBorder,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (isCollected) WbColors.brandStrong
                  else WbColors.textSecondary.copy(alpha = 0.6f),
            )
        }

        // Cue arrows (visual only)
        if (!isFirst) {
            // The left hint arrow is hidden on the first page and the right one on the last; they
            // have no click handler.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterStart).size(24.dp),
                tint = WbColors.textSecondary,
            )
        }
        if (!isLast) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd).size(24.dp),
                tint = WbColors.textSecondary,
            )
        }
    }
}

/**
 * Circular record control with a caption. The icon and text follow the event. In Feedback a
 * separate rerecord button also appears to the right of centre.
 */
@Composable
private fun PhraseRecordArea(
    event: PhrasePreviewEvent,
    onRecordTap: () -> Unit,
    onRerecordTap: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 80dp gradient circle has a 7dp white ring. It calls onRecordTap in every state,
            // including Feedback.
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(
                        Brush.verticalGradient(listOf(WbColors.brandPrimary, WbColors.brandMuted)),
                    )
                    .border(7.dp, Color.White, CircleShape)
                    .clickable(onClick = onRecordTap),
                contentAlignment = Alignment.Center,
            ) {
                // Used as an expression, this when must cover every PhrasePreviewEvent value.
                val iconRes = when (event) {
                    PhrasePreviewEvent.Wait -> CoreR.drawable.ic_record
                    PhrasePreviewEvent.Recoding -> CoreR.drawable.ic_recording
                    PhrasePreviewEvent.Feedback -> CoreR.drawable.ic_rerecord
                }
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                )
            }

            Spacer(Modifier.height(8.dp))

            when (event) {
                PhrasePreviewEvent.Wait -> Text(
                    text = stringResource(R.string.dub_tap_to_record),
                    color = WbColors.textSecondary.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                )
                PhrasePreviewEvent.Recoding -> Text(
                    text = stringResource(R.string.dub_recording),
                    color = WbColors.brandStrong,
                    fontSize = 14.sp,
                )
                PhrasePreviewEvent.Feedback -> Text(
                    text = stringResource(R.string.dub_rerecord),
                    color = WbColors.textSecondary.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                )
            }
        }

        // The 52dp button is offset 97dp right of centre. With the main circle's 40dp radius and
        // this button's 26dp radius, that leaves a 31dp gap between them.
        if (event == PhrasePreviewEvent.Feedback) {
            IconButton(
                onClick = onRerecordTap,
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(x = 97.dp)
                    .size(52.dp),
                content = PhrasePreviewSlots.rerecordImage,
            )
        }
  }
}

/**
 * Full-width text button with a trailing arrow, placed at the bottom of the content column.
 */
@Composable
private fun DubNowButton(onClick: () -> Unit) {
    // Modifier order sets the hit area: the outer 36dp side and 16dp bottom padding sit outside
    // the clip and clickable, so the margins don't react to taps, while the inner 12dp vertical
    // padding is inside the tappable white area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 36.dp, top = 0.dp, end = 36.dp, bottom = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.dub_now),
            color = WbColors.brandMuted,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.width(8.dp))
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = WbColors.brandMuted,
        )
    }
}
