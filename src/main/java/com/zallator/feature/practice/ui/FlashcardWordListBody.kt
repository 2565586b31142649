package com.zallator.feature.practice.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.zallator.core.data.flashcard.FlashcardItem
import com.zallator.core.data.flashcard.FlashcardStatus

/**
 * Body of the Scaffold-based word list: a tab per label with its count, then the rows. A tab past
 * the end of [tabs] loads every status.
 */
internal fun FlashcardWordListBody(
    wordListState: State<WordListUiState>,
    onWordClick: (FlashcardItem) -> Unit,
    tabs: List<FlashcardStatus>,
    tabCounts: List<Int>,
    tabLabels: List<String>,
    viewModel: FlashcardWordListViewModel,
    tabIndex: MutableState<Int>,
    pendingRemove: MutableState<FlashcardItem?>,
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        TabRow(selectedTabIndex = tabIndex.value) {
            tabLabels.forEachIndexed { index, label ->
                Tab(
                    selected = index == tabIndex.value,
                    onClick = {
                        tabIndex.value = index
                        viewModel.load(tabs.getOrNull(index))
                    },
                    text = { Text("$label ${tabCounts.getOrElse(index) { 0 }}") },
                )
            }
        }
        val items = wordListState.value.items
        val row = FlashcardWordItemContent(items, onWordClick, pendingRemove)
        LazyColumn(modifier = Modifier.weight(1f)) {
            items(
                count = items.size,
                key = FlashcardItemKeyAt({ it.id }, items),
                contentType = FlashcardItemContentTypeAt(FlashcardItemDefaultContentType, items),
            ) { index -> row(this, index) }
        }
    }
}
