/*
 * Chooses the practice screen body from the current StrokePracticeState: a spinner while loading,
 * a tap-to-retry message on error, the writing surface, or the feedback view, all inside a
 * full-size box padded by inner. User actions go straight to StrokePracticeViewModel, and
 * confirmations are requested only by setting the two MutableState flags the caller passes in.
 * fromDetail shows the next action while writing, and it makes feedback's next button finish the
 * session instead of loading another word.
 */
package com.zallator.feature.practice.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.practice.R

@Composable
internal fun StrokePracticeBodyContent(
    s: StrokePracticeState,
    viewModel: StrokePracticeViewModel,
    fromDetail: Boolean,
    onDone: () -> Unit,
    showSubmitConfirm: MutableState<Boolean>,
    showAdvanceConfirm: MutableState<Boolean>,
    inner: PaddingValues,
    showTraceOverlay: Boolean = false,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(inner),
        contentAlignment = Alignment.TopStart,
    ) {
        // Binding s to state lets each branch smart-cast it, and any other state renders nothing.
        when (val state = s) {
            StrokePracticeState.Loading -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }

            is StrokePracticeState.Error -> {
                // A null message falls back to the generic practice error string.
                val errorMsg = state.message ?: stringResource(R.string.practice_error_common)
                // Tapping the text calls viewModel.start(). Because padding comes after clickable,
                // the tap area includes the 32 dp padding.
                Text(
                    text = "$errorMsg\n\n${stringResource(R.string.stroke_tap_retry)}",
                    color = WbColors.textPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable { viewModel.start() }
                        .padding(32.dp),
                )
            }

            is StrokePracticeState.Writing ->
                WritingContent(
                    state = state,
                    onPrimaryClick = {
                        // If the view model doesn't handle the action itself, ask for confirmation first.
                        if (!viewModel.onPrimaryAction()) {
                            // This runs only when onPrimaryAction returns false. On the last
                            // character it asks to submit, and on any earlier character it asks to
                            // advance.
                            if (state.isCurrentCharacterLast()) showSubmitConfirm.value = true else showAdvanceConfirm.value = true
                        }
                    },
                    onDrawingFinished = { viewModel.onStrokeFinished(it) },
                    onJumpToCharacter = { viewModel.goToCharacter(it) },
                    onUndo = { viewModel.undo() },
                    onResetToStroke = { viewModel.resetToStroke(it) },
                    showNextAction = fromDetail,
                    showTraceOverlay = showTraceOverlay,
                )

            is StrokePracticeState.Feedback ->
                FeedbackContent(
                    state = state,
                    onRetry = { viewModel.retryWord() },
                    onNext = {
                        if (fromDetail) {
                            // The view model is marked done before control passes to the caller
                            // through onDone.
                            viewModel.done()
                            onDone()
                        } else {
                            // Outside the detail flow, feedback moves straight on to another word.
                            viewModel.nextWordFromFeedback()
                        }
                    },
                )

            else -> {}
        }
    }
}
