/*
 * Shows a short snackbar reporting a removed flashcard with an undo action and suspends until it
 * closes. It calls the view model's undo with the item's id only if the action was tapped.
 */
package com.zallator.feature.practice.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

import com.zallator.core.data.flashcard.FlashcardItem

import kotlinx.coroutines.CoroutineScope

internal class UndoRemoveSnackbarAction(
    private val snackbarHostState: SnackbarHostState,
    private val removedMsg: String,
    private val undoLabel: String,
    private val viewModel: FlashcardWordListViewModel,
    private val item: FlashcardItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result =
            snackbarHostState.showSnackbar(
                removedMsg,
                actionLabel = undoLabel,
                withDismissAction = false,
                duration = SnackbarDuration.Short)
        // A timeout returns Dismissed, so undo is not called.
        if (result == SnackbarResult.ActionPerformed) {
            viewModel.undo(item.id)
        }
    }
}
