/*
 * Shows the quiz intro screen from a state holder: a centered spinner while loading, centered
 * error text that falls back to a shared string resource when the message is null, and the intro
 * for the loaded quiz once data arrives. The Started state draws nothing.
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
 * Starting the quiz is handed straight to the view model, because onStart receives
 * viewModel::start as a method reference.
 */
@Composable
internal fun QuizIntroBoxContent(
    inner: PaddingValues,
    viewModel: QuizIntroViewModel,
    state: State<QuizIntroState>,
) {
    Box(Modifier.fillMaxSize().padding(inner), contentAlignment = Alignment.TopStart) {
        // Reading state.value here recomposes the box on every state change, and the smart-cast s
        // exposes the loaded quiz and the error message.
        when (val s = state.value) {
            QuizIntroState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            is QuizIntroState.Error -> Text(
                s.message ?: stringResource(R.string.learn_error_common),
                modifier = Modifier.align(Alignment.Center),
                color = WbColors.statusError,
            )
            is QuizIntroState.Data -> QuizIntroContent(intro = s.quiz, onStart = viewModel::start)
            is QuizIntroState.Started -> {}
        }
    }
}
