/*
 * Lays out the flashcard word list screen as a Material3 Scaffold with a transparent container.
 * The top bar is wired to the back callback, and the snackbar host is bound to the shared
 * SnackbarHostState. The body is built from the list state, tabs, counts, labels, view model and
 * the shared tab-index and pending-remove states. Each slot builds a fresh content object and
 * invokes it at once.
 */
package com.zallator.feature.practice.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import com.zallator.core.data.flashcard.FlashcardItem
import com.zallator.core.data.flashcard.FlashcardStatus

@Suppress("ktlint:standard:function-naming")
internal class FlashcardWordListScaffoldContent(
    private val onBack: () -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val wordListState: State<WordListUiState>,
    private val onWordClick: (FlashcardItem) -> Unit,
    private val tabs: List<FlashcardStatus>,
    private val tabCounts: List<Int>,
    private val tabLabels: List<String>,
    private val viewModel: FlashcardWordListViewModel,
    private val tabIndex: MutableState<Int>,
    private val pendingRemove: MutableState<FlashcardItem?>,
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // The Scaffold's inner padding is passed to the body so its content sits clear of the top
        // bar.
        Scaffold(
            topBar = { FlashcardWordListTopBarContent(onBack)() },
            snackbarHost = { FlashcardWordListSnackbar(snackbarHostState)() },
            containerColor = Color.Transparent,
        ) { innerPadding ->
            FlashcardWordListBody(
                wordListState,
                onWordClick,
                tabs,
                tabCounts,
                tabLabels,
                viewModel,
                tabIndex,
                pendingRemove,
            )(innerPadding)
        }
    }
}
