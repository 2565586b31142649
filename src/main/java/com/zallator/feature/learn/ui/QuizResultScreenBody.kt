/*
 * Chooses what the quiz result screen shows from the current QuizResultState: a centered spinner
 * while loading, centered error text, or the result content. Everything sits in a full-size box
 * padded by the given insets. In the data case, the added ids come from their own state. Adding a
 * miss goes straight to the view model through a remembered adapter, and a retake passes the
 * result's quiz id to the caller.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.learn.R
import com.zallator.feature.learn.data.QuizMissItem

@Composable
internal fun QuizResultScreenBody(
    viewModel: QuizResultViewModel,
    onBackToCourse: () -> Unit,
    onRetake: (String) -> Unit,
    state: State<QuizResultState>,
    addedIds: State<Set<String>>,
    inner: PaddingValues,
) {
    // Read once into a local so the smart casts to Error and Data hold inside the branches.
    val currentState = state.value
    Box(modifier = Modifier.fillMaxSize().padding(inner)) {
        when (currentState) {
            QuizResultState.Loading -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }

            is QuizResultState.Error -> {
                // When the error has no message, the shared common error string is shown.
                Text(
                    text = currentState.message
                        ?: stringResource(R.string.learn_error_common),
                    modifier = Modifier.align(Alignment.Center),
                    color = WbColors.statusError,
                )
            }

            is QuizResultState.Data -> {
                // This state is read only in the Data branch, so the other states do not depend on
                // it.
                val addedIdsValue = addedIds.value
                // Remembered per viewModel, so the same adapter instance is passed down until the
                // view model changes.
                val addMiss: (QuizMissItem) -> Unit =
                    remember(viewModel) { AddMissToFlashcardReference(viewModel) }
                QuizResultContent(
                    result = currentState.result,
                    addedIds = addedIdsValue,
                    onAdd = addMiss,
                    onBackToCourse = onBackToCourse,
                    onRetake = {
                        onRetake(currentState.result.quizId)
                    },
                )
            }
        }
    }
}
