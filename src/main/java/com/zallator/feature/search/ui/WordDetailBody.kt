/*
 * Draws the word-detail body inside the scaffold padding and picks what to show from the current
 * WordDetailState: a centred spinner while loading, a centred error text on failure, or
 * WordDetailContent once data is loaded. Reading state.value during composition makes the body
 * recompose whenever the state changes. The two click callbacks only forward to the view model's
 * flashcard and audio actions.
 */
package com.zallator.feature.search.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.search.R

internal class WordDetailBody(
    private val viewModel: WordDetailViewModel,
    private val state: State<WordDetailState>,
) {
  @Composable
  operator fun invoke(inner: PaddingValues) {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .padding(inner),
      contentAlignment = Alignment.TopStart,
    ) {
      // The when subject is smart-cast in each branch, so each branch can read its own fields; a
      // null Error message falls back to the localised load-failure string.
      when (val s = state.value) {
        is WordDetailState.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        is WordDetailState.Error -> Text(
          text = s.message ?: stringResource(R.string.word_detail_load_failed),
          modifier = Modifier.align(Alignment.Center),
          color = WbColors.statusError,
        )
        is WordDetailState.Data -> {
          // These are remembered per viewModel so the lambdas keep the same identity across
          // recompositions and change only when a different view model is passed.
          val onAddToFlashcard = remember(viewModel) { { viewModel.addToFlashcard() } }
          val onPlayAudio = remember(viewModel) { { viewModel.playAudio() } }
          WordDetailContent(
            data = s,
            onFlashcardClick = onAddToFlashcard,
            onAudioClick = onPlayAudio,
          )
        }
      }
    }
  }
}
