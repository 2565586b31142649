/*
 * Drives a word list filtered by flashcard status, with removals that can be undone. load fetches
 * stats and up to 100 items and remembers the filter; remove marks an item REMOVED in the
 * repository and only after that succeeds drops it from the list and records it in undoPool; undo
 * takes that entry back out, restores the earlier status and reloads with the remembered filter.
 */
package com.zallator.feature.practice.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.data.flashcard.FlashcardItem
import com.zallator.core.data.flashcard.FlashcardRepository
import com.zallator.core.data.flashcard.FlashcardStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FlashcardWordListViewModel @Inject constructor(
    private val repository: FlashcardRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(WordListUiState())
    val uiState: StateFlow<WordListUiState> = _uiState.asStateFlow()

    /**
     * Last filter given to load, passed to repository.list unchanged when undo reloads.
     */
    private var currentStatus: FlashcardStatus? = null
    /** Map<itemId, Triple<item, originalStatus, timestamp>> */
    private val undoPool = mutableMapOf<String, Triple<FlashcardItem, FlashcardStatus, Long>>()

    fun load(status: FlashcardStatus?) {
        currentStatus = status
        viewModelScope.launch {
            // The state is replaced rather than copied, so old items and stats vanish while
            // loading.
            _uiState.value = WordListUiState(loading = true)
            try {
                // Stats are fetched first, so a stats failure skips the list and shows the error
                // state with no items.
                val stats = repository.getStats()
                val items = repository.list(status, pageSize = 100)
                _uiState.value = WordListUiState(loading = false, items = items, stats = stats)
            } catch (e: Exception) {
                _uiState.value = WordListUiState(loading = false, error = true)
            }
        }
    }

    fun remove(item: FlashcardItem, onUndoExpired: () -> Unit = {}) {
        // An item with no status is recorded as LEARNING, which is what undo later restores.
        val originStatus = item.status ?: FlashcardStatus.LEARNING
        viewModelScope.launch {
            // 等待后端确认，失败时抛异常 → 不动屏幕
            try {
                repository.updateStatus(item.id, FlashcardStatus.REMOVED)
            } catch (e: Exception) {
                return@launch
            }
            // 后端成功 → 从列表移除 + 放入撤销池
            try {
                _uiState.value = _uiState.value.copy(
                    items = _uiState.value.items.filter { it.id != item.id },
                )
                // Removing the same id again overwrites its entry with the newer snapshot and
                // time.
                undoPool[item.id] = Triple(item, originStatus, System.currentTimeMillis())
            } catch (e: Exception) {
                // 本地更新失败时忽略
            }
        }
    }

    fun undo(itemId: String) {
        // The entry leaves the pool before the request, so repeated undo calls for one id send
        // only one request.
        val entry = undoPool.remove(itemId) ?: return
        viewModelScope.launch {
            try {
                repository.updateStatus(itemId, entry.second)
                reload()
            } catch (e: Exception) {
                // The list is reloaded on failure as well, so it matches whatever the backend now
                // holds.
                reload()
            }
        }
    }

    private fun reload() {
        load(currentStatus)
    }
}
