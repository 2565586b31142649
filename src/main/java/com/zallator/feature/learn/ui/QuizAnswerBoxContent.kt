/*
 * Shows the quiz answering screen from a state holder, with one view per state: a centered spinner
 * while loading, centered error text, a tappable answer list while answering, and a locked list
 * once judged. Taps go to the view model's answer method. The judged view gets the selected index
 * as wrongIndex along with correctIndex. Completed draws nothing.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.learn.R

/**
 * The position comes from the question's own sequence number and the total from the attempt's
 * question count, so neither is counted here.
 */
@Composable
internal fun QuizAnswerBoxContent(
    inner: PaddingValues,
    viewModel: QuizAnswerViewModel,
    state: State<QuizAnswerState>,
) {
    Box(Modifier.fillMaxSize().padding(inner), contentAlignment = Alignment.TopStart) {
        // Reading state.value during composition makes every new state recompose this box, and
        // binding it to s lets each branch reach its subtype's fields.
        when (val s = state.value) {
            // Only the spinner and the error text are centered with align; the answer content
            // keeps the box's TopStart alignment.
            QuizAnswerState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            is QuizAnswerState.Error -> Text(
                s.message ?: stringResource(R.string.learn_error_common),
                modifier = Modifier.align(Alignment.Center),
                color = WbColors.statusError,
            )
            is QuizAnswerState.Answering -> QuizAnswerContent(
                question = s.question,
                index = s.question.questionSeq,
                total = s.attempt.questionCount,
                answeredCount = s.attempt.progress.answeredCount,
                enabled = true,
                onSelect = { viewModel.answer(it) },
            )
            is QuizAnswerState.Judged -> QuizAnswerContent(
                question = s.question,
                index = s.question.questionSeq,
                total = s.attempt.questionCount,
                answeredCount = s.attempt.progress.answeredCount,
                enabled = false,
                wrongIndex = s.selectedIndex,
                correctIndex = s.correctIndex,
            )
            is QuizAnswerState.Completed -> {}
        }
    }
}
