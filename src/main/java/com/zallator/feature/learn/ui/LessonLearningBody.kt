/*
 * Renders the lesson screen's main area by reading the current LessonLearningState and choosing
 * one UI for each variant. Answering and Judged both reuse LearningContent; they differ in whether
 * the choices are enabled and which indexes are marked. Only Answering wires a tap to
 * viewModel.submit. The caller owns the State and the view model, so the only state held here is
 * the scroll position of the Judged column.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.learn.R

/** Body routing: maps the state to the appropriate UI. */
@Composable
internal fun LessonLearningBody(
    viewModel: LessonLearningViewModel,
    state: State<LessonLearningState>,
    inner: PaddingValues,
) {
    // The caller's inner padding is applied once here, so every branch below is laid out inside
    // it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(inner),
    ) {
        // Reading state.value here makes this body recompose whenever a new state is set, and
        // binding it to current lets the smart cast expose each variant's fields.
        when (val current = state.value) {
            is LessonLearningState.Loading -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            is LessonLearningState.Error -> {
                // A null message falls back to the generic localized error string.
                Text(
                    text = current.message
                        ?: stringResource(R.string.learn_error_common),
                    modifier = Modifier.align(Alignment.Center),
                    color = WbColors.statusError,
                )
            }
            is LessonLearningState.Completed -> {
                // Nothing is shown for a completed lesson.
            }
            is LessonLearningState.Answering -> {
                // No answer is marked yet, so both indexes are null, and a tap goes straight to
                // the view model's submit.
                LearningContent(
                    question = current.question,
                    progress = current.progress,
                    enabled = true,
                    selectedIndex = null,
                    correctIndex = null,
                    onSelect = viewModel::submit,
                )
            }
            is LessonLearningState.Judged -> {
                // The column scrolls vertically so the judged question together with a knowledge
                // card stays reachable when it is taller than the box.
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Choices are disabled with a no-op onSelect so the same question can't be
                    // answered twice; both indexes are passed so the content can mark them. The
                    // knowledge card of a wrong answer follows.
                    LearningContent(
                        question = current.question,
                        progress = current.progress,
                        enabled = false,
                        selectedIndex = current.selectedIndex,
                        correctIndex = current.correctIndex,
                        onSelect = {},
                    )
                    // The card appears only when knowledgeCard is non-null, with 10 dp padding
                    // around it inside the column.
                    current.knowledgeCard?.let { KnowledgeCardView(it, Modifier.padding(10.dp)) }
                }
            }
        }
    }
}
