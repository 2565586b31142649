/*
 * Drives DubPracticeViewModel from its state. start is called when the screen appears and again
 * from the error retry, and each DubPracticeState variant decides what fills the centred box.
 * Completion is a navigation event: when the state becomes Completed, the screen calls
 * onMyWorkClick with the work id and draws nothing itself. While Ready, the layout shows progress,
 * the video, the current sentence, the score and the previous/next buttons. A shared busy flag,
 * set during the countdown, recording or assessing, disables playback and navigation until that
 * step ends. The microphone permission is checked first and requested only when it is missing.
 */
package com.zallator.feature.dub.ui

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.core.ui.components.WbVideoPlayer
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.dub.R

/** Dub a material sentence by sentence: listen, 3-2-1, record, see the score; the last one completes the work. */
@Composable
fun DubPracticeScreen(
    onMyWorkClick: (String) -> Unit,
    onBack: () -> Unit,
    onLoginClick: () -> Unit,
    viewModel: DubPracticeViewModel = hiltViewModel(),
) {
    // The by delegate reads the value here, so every state change recomposes the whole screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Also runs again when the screen re-enters composition, not only on its first appearance.
    LaunchedEffect(Unit) { viewModel.start() }
    // A granted microphone starts the countdown at once; a refusal does nothing.
    val micLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.startRecording()
    }
    Box(Modifier.fillMaxSize().statusBarsPadding(), contentAlignment = Alignment.Center) {
        // s is a plain local, so the smart casts to Completed and Ready hold in each branch; a
        // delegated property can't be smart-cast.
        when (val s = state) {
            DubPracticeState.Loading -> CircularProgressIndicator()
            DubPracticeState.NeedLogin -> NeedLoginView(onLogin = onLoginClick)
            DubPracticeState.Error -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.dub_loading_failed), color = WbColors.textSecondary)
                Button(onClick = viewModel::start, Modifier.padding(top = 8.dp)) { Text(stringResource(R.string.dub_retry)) }
            }
            is DubPracticeState.Completed -> LaunchedEffect(s.workId) { onMyWorkClick(s.workId) }
            is DubPracticeState.Ready -> DubPracticeReady(
                ready = s,
                viewModel = viewModel,
                onBack = onBack,
                onRecord = {
                    if (viewModel.hasRecordPermission()) viewModel.startRecording()
                    else micLauncher.launch(Manifest.permission.RECORD_AUDIO)
                },
            )
        }
    }
}

@Composable
private fun DubPracticeReady(
    ready: DubPracticeState.Ready,
    viewModel: DubPracticeViewModel,
    onBack: () -> Unit,
    onRecord: () -> Unit,
) {
    // Null sentences become an empty list. getOrNull then returns null for any index that is out
    // of range, which hides the sentence block instead of throwing.
    val sentences = ready.work.sentences.orEmpty()
    val sentence = sentences.getOrNull(ready.currentIndex)
    // busy covers the whole countdown, record and assess cycle, and disables standard playback,
    // previous and next so the sentence can't change during a take.
    val busy = ready.recording || ready.assessing || ready.countdown != null
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            DubBackButton(onBack)
            Text(
                stringResource(R.string.dub_phrase_progress, ready.currentIndex + 1, sentences.size),
                color = WbColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // The current sentence's stretch of the video; it plays muted while the user records.
        WbVideoPlayer(
            url = ready.videoUrl,
            coverUrl = ready.coverUrl,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            startMs = sentence?.startMs ?: 0,
            endMs = sentence?.endMs ?: 0,
            muted = ready.recording,
            autoPlay = ready.recording,
        )
        // weight(1f) gives this scrolling area all the height left after the header, the video and
        // the bottom row, which keeps the buttons pinned at the bottom.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (sentence != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // With fill = false a short sentence keeps its natural width instead of
                    // pushing the speaker button to the far edge; missing pinyin becomes an empty
                    // string.
                    RubyText(sentence.text, sentence.pinyin.orEmpty(), Modifier.weight(1f, fill = false), hanziFontSize = 24)
                    IconButton(onClick = viewModel::playStandard, enabled = !busy) {
                        Icon(Icons.AutoMirrored.Filled.VolumeUp, stringResource(R.string.lesson_play_audio), tint = WbColors.brandPrimary)
                    }
                }
                sentence.translationEn?.let { Text(it, color = WbColors.textSecondary, fontSize = 14.sp) }
            }
            DubRecordControl(ready, onRecord, viewModel::stopRecording, viewModel::cancelCountdown)
            // The score, the feedback items and the replay button appear only once the current
            // sentence has an assessment.
            ready.assessment?.let { result ->
                ScoreRowView(result.totalScore, result.accuracyScore, result.fluencyScore, result.completenessScore)
                PinyinFeedbackFlow(ready.feedbackItems)
                TextButton(onClick = viewModel::playUserRecording) {
                    Icon(Icons.Filled.PlayArrow, contentDescription = null)
                    Text(stringResource(R.string.dub_play_recording))
                }
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedButton(
                onClick = viewModel::previous,
                modifier = Modifier.weight(1f),
                enabled = ready.currentIndex > 0 && !busy,
            ) { Text(stringResource(R.string.dub_previous)) }
            // With 5 sentences, index 4 makes last true, and the button reads complete instead of
            // next.
            val last = ready.currentIndex >= sentences.size - 1
            Button(
                onClick = viewModel::next,
                modifier = Modifier.weight(1f),
                enabled = ready.assessment != null && !busy,
                colors = ButtonDefaults.buttonColors(containerColor = WbColors.brandPrimary),
            ) { Text(stringResource(if (last) R.string.dub_btn_complete else R.string.dub_btn_next)) }
        }
    }
}

/** Countdown (tap to cancel), recording (tap to stop), assessing, or the record button. */
@Composable
private fun DubRecordControl(
    ready: DubPracticeState.Ready,
    onRecord: () -> Unit,
    onStop: () -> Unit,
    onCancelCountdown: () -> Unit,
) {
    val countdown = ready.countdown
    // Branch order matters: the countdown shows even if recording or assessing is also set, and
    // recording wins over assessing.
    when {
        countdown != null -> TextButton(onClick = onCancelCountdown) {
            // A countdown of 3, for example, shows the get-ready text followed by 3; tapping
            // cancels it.
            Text("${stringResource(R.string.dub_get_ready)} $countdown", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        ready.recording -> Button(
            onClick = onStop,
            modifier = Modifier.height(48.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(containerColor = WbColors.statusError),
        ) { Text(stringResource(R.string.dub_recording)) }
        ready.assessing -> Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            CircularProgressIndicator(Modifier.height(20.dp))
            Text(stringResource(R.string.dub_assessing), color = WbColors.textSecondary)
        }
        else -> Button(
            onClick = onRecord,
            modifier = Modifier.height(48.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(containerColor = WbColors.brandPrimary),
        ) { Text(stringResource(if (ready.assessment != null) R.string.dub_rerecord else R.string.dub_tap_to_record)) }
    }
}
