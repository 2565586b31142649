/*
 * Compose UI for word search. The screen keeps the typed text in its own state and forwards each
 * edit and submit to SearchViewModel. It picks its body from the view model's uiState: history, a
 * spinner, an empty message, an error, a suggestion list or a keyed result list. History comes
 * from a separate flow that the screen asks the view model to load once. History rows and result
 * rows call back through small action classes and lambdas, so a tapped history entry both refills
 * the field and submits it.
 */
package com.zallator.feature.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.core.ui.components.WbScreen
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.search.R
import com.zallator.feature.search.data.SearchHistoryEntry
import com.zallator.feature.search.data.SearchResultItem

/**
 * Word search: suggestions while typing, full results on the keyboard's search action, and the
 * recent searches while the query is empty.
 */
@Composable
fun SearchScreen(
    onBack: () -> Unit,
    onWordClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel = hiltViewModel(),
) {
    // Both flows are collected with the lifecycle, so collection pauses while the screen is below
    // STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val history by viewModel.history.collectAsStateWithLifecycle()
    // The field's text lives here rather than in uiState, so the field shows each keystroke at
    // once; it starts empty and is kept only as long as this composition.
    val queryState = remember { mutableStateOf("") }
    // Keyed on Unit, so history is loaded once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadHistory() }

    WbScreen(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            Row(
                modifier = Modifier.padding(start = 4.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.search_back))
                }
                // Each edit updates the local text first, then passes the same text to
                // onQueryChange.
                BasicTextField(
                    value = queryState.value,
                    onValueChange = {
                        queryState.value = it
                        viewModel.onQueryChange(it)
                    },
                    modifier = Modifier.weight(1f),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { viewModel.submit(queryState.value) }),
                    decorationBox = { inner -> SearchFieldDecoration(queryState, viewModel, inner) },
                )
            }
            // Binding uiState to a local lets the Suggesting and Result branches read their
            // smart-cast lists.
            when (val state = uiState) {
                // Tapping a history entry writes its query into the field before submitting, so
                // the field and the results agree.
                SearchUiState.Initial -> SearchHistorySection(
                    history = history,
                    onQuery = { query ->
                        queryState.value = query
                        viewModel.submit(query)
                    },
                    viewModel = viewModel,
                )
                SearchUiState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                SearchUiState.Empty -> Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 64.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(stringResource(R.string.search_no_result), fontWeight = FontWeight.Medium)
                    Spacer(Modifier.height(4.dp))
                    Text(stringResource(R.string.search_try_another), color = WbColors.textSecondary)
                }
                is SearchUiState.Error -> Text(
                    text = stringResource(R.string.search_error),
                    modifier = Modifier.fillMaxWidth().padding(top = 64.dp),
                    color = WbColors.statusError,
                    textAlign = TextAlign.Center,
                )
                is SearchUiState.Suggesting -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    val items = state.suggestions
                    // Rows are built by index from state.suggestions with no key, so a row's
                    // identity is its position and a new list reuses rows by index.
                    items(items.size, contentType = ItemContentTypeLambda(NullContentType, items)) { index ->
                        SuggestionItemContent(items, viewModel, onWordClick, queryState)(this, index)
                    }
                }
                is SearchUiState.Result -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    val items = state.items
                    // Results are keyed by SearchResultItem.id, so a row keeps its state when the
                    // list reorders; LazyColumn requires keys to be unique within one list, so
                    // every id in state.items must differ from the others.
                    items(
                        count = items.size,
                        key = SearchResultsKeyLambda({ (it as SearchResultItem).id }, items),
                        contentType = SearchResultsContentTypeLambda(SearchResultsDefaultContentType, items),
                    ) { index ->
                        SearchResultItemContent(items, onWordClick)(this, index)
                    }
                }
            }
        }
    }
}

/** Recent searches with "clear all"; shown while the query is empty. */
@Composable
private fun SearchHistorySection(
    history: List<SearchHistoryEntry>,
    onQuery: (String) -> Unit,
    viewModel: SearchViewModel,
) {
    // With no history the section draws nothing, not even the header and clear button, and the
    // area below the field stays blank.
    if (history.isEmpty()) return
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.search_recent),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.SemiBold,
            )
            TextButton(onClick = ClearHistoryReference(viewModel)) {
                Text(stringResource(R.string.search_clear_all), color = WbColors.textSecondary)
            }
        }
        // Remembered per view model, so history rows receive the same remove callback across
        // recompositions unless the view model changes.
        val onRemove = remember(viewModel) { RemoveHistoryReference(viewModel) }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Each row is built from the entry at index, with onQuery for a tap and onRemove for
            // deletion.
            items(history.size, contentType = ItemContentTypeLambda(NullContentType, history)) { index ->
                SearchHistoryItemContent(history, onQuery, onRemove, index)
            }
        }
    }
}

/** One full result: word and pinyin, the meaning (English, else Chinese) and the HSK level. */
@Composable
internal fun SearchResultRow(item: SearchResultItem, onClick: () -> Unit) {
    // The whole row is the click target; padding comes after clickable, so the touch area and
    // ripple include the padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes the free width, pushing the HSK label to the right edge. When
        // meaningEn is null the Chinese meaning shows instead, and with both null that line is
        // left out, so a row may be one line tall.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(item.word, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.width(8.dp))
                Text(item.pinyin, color = WbColors.brandStrong, style = MaterialTheme.typography.bodySmall)
            }
            (item.meaningEn ?: item.meaningZh)?.let { meaning ->
                Text(meaning, color = WbColors.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
        }
        // No label is drawn for a null level; otherwise the level is formatted into
        // lesson_hsk_level.
        item.hskLevel?.let { level ->
            Text(
                text = stringResource(R.string.lesson_hsk_level, level),
                color = WbColors.brandStrong,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/** History row click: runs the entry's query again. */
internal class HistoryItemQueryAction(
    private val onQuery: (String) -> Unit,
    private val entry: SearchHistoryEntry,
) : () -> Unit {
    /**
     * Runs the query of the entry captured at construction, not whatever the field currently
     * holds.
     */
    override fun invoke() = onQuery(entry.query)
}

/** History row remove button: drops the entry. */
internal class HistoryItemRemoveAction(
    private val onRemove: (String) -> Unit,
    private val entry: SearchHistoryEntry,
) : () -> Unit {
    /**
     * onRemove identifies the entry by its query text alone.
     */
    override fun invoke() = onRemove(entry.query)
}
