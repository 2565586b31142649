/*
 * Drives a search screen's state. Typing triggers a debounced suggestion request, and submitting
 * runs a search and records the query in history. History entries from the store are mirrored into
 * a read-only flow. Two jobs are tracked so that a newer keystroke or submit cancels stale work
 * before it can overwrite uiState, which moves between Initial, Suggesting, Loading, Result, Empty
 * and Error. history stays empty until loadHistory is called.
 */
package com.zallator.feature.search.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.feature.search.data.SearchHistoryEntry
import com.zallator.feature.search.data.SearchHistoryStore
import com.zallator.feature.search.data.SearchRepository
import com.zallator.feature.search.data.SearchSuggestion
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val repository: SearchRepository,
    private val historyStore: SearchHistoryStore,
) : ViewModel() {

    /**
     * Only this class writes the state, and callers observe it through uiState.
     */
    private val _uiState = MutableStateFlow<SearchUiState>(SearchUiState.Initial)
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()

    private val _history = MutableStateFlow<List<SearchHistoryEntry>>(emptyList())
    val history: StateFlow<List<SearchHistoryEntry>> = _history.asStateFlow()

    /**
     * Cancelled and replaced on every keystroke, so only the latest query's debounce can reach the
     * repository.
     */
    private var suggestJob: Job? = null
    private var searchJob: Job? = null

    /** 持续收集 history store 的条目并同步到 [history]。 */
    fun loadHistory() {
        viewModelScope.launch {
            // collect does not return while the store keeps emitting, so this coroutine lives
            // until viewModelScope is cancelled.
            historyStore.history.collect { _history.value = it }
        }
    }

    /**
     * 防抖后取建议：用户停止输入 [SUGGEST_DEBOUNCE_MS]ms 后再请求。
     */
    fun onQueryChange(query: String) {
        suggestJob?.cancel()
        if (query.isBlank()) {
            // 状态回 Initial，避免残留 Error / Suggesting
            _uiState.value = SearchUiState.Initial
            return
        }
        suggestJob = viewModelScope.launch {
            // Cancellation during this delay is the debounce. For example, typing "a" then "ab"
            // within 300 ms cancels the "a" job before it calls the repository.
            delay(SUGGEST_DEBOUNCE_MS)
            try {
                val suggestions = repository.suggestions(query)
                // A suggestion list replaces whatever state is showing, including a Result from an
                // earlier submit.
                _uiState.value = SearchUiState.Suggesting(suggestions)
            } catch (e: Exception) {
                // 建议失败静默，不阻塞用户继续输入或回车提交
            }
        }
    }

    /** 外部清空 query 时同步取消 pending debounce job，避免残留。 */
    fun syncToQuery(query: String) {
        if (query.isBlank()) {
            suggestJob?.cancel()
            _uiState.value = SearchUiState.Initial
        }
    }

    /** 用户点击建议项：取消 pending debounce job 并写 history。 */
    fun onSuggestionClick(suggestion: SearchSuggestion) {
        suggestJob?.cancel()
        if (suggestion.word.isBlank()) return
        viewModelScope.launch {
            historyStore.add(suggestion.word)
        }
    }

    /** 提交：立即 addHistory + 独立调用 Search，不受 debounce 影响。 */
    fun submit(query: String) {
        suggestJob?.cancel()
        // Likewise a newer submit cancels an earlier search still running, so its late result
        // cannot replace the newer one.
        searchJob?.cancel()
        if (query.isBlank()) return
        searchJob = viewModelScope.launch {
            // Loading is published before the history write and network call, so the UI reacts at
            // once.
            _uiState.value = SearchUiState.Loading
            historyStore.add(query)
            try {
                val resp = repository.search(query)
                // An empty list becomes Empty rather than Result with no items.
                _uiState.value = if (resp.list.isEmpty()) {
                    SearchUiState.Empty
                } else {
                    SearchUiState.Result(resp.list)
                }
            } catch (e: Exception) {
                // Rethrowing keeps cancellation by a newer submit from being shown as an Error.
                if (e is CancellationException) throw e
                _uiState.value = SearchUiState.Error(e.message)
            }
        }
    }

    fun removeHistory(query: String) {
        // Fire-and-forget: the history flow reflects the removal only if loadHistory is
        // collecting.
        viewModelScope.launch { historyStore.remove(query) }
    }

    fun clearHistory() {
        viewModelScope.launch { historyStore.clear() }
    }

    companion object {
        /**
         * Debounce window in milliseconds that onQueryChange waits before requesting suggestions.
         */
        private const val SUGGEST_DEBOUNCE_MS = 300L
    }
}
