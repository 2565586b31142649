/*
 * Loads one work's detail for the workId held in saved state and publishes the result as a
 * MyWorkDetailState flow. load has to run first, because both add methods return at once unless
 * the state is Data. Each successful add puts its id into inPoolIds, so later adds skip that word.
 */
package com.zallator.feature.dub.ui

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.data.flashcard.FlashcardRepository
import com.zallator.core.data.flashcard.ItemType
import com.zallator.feature.dub.data.DubRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MyWorkDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: DubRepository,
    private val flashcardRepository: FlashcardRepository,
) : ViewModel() {
    /**
     * checkNotNull throws while the ViewModel is built if the navigation arguments carry no
     * workId.
     */
    private val workId: String = checkNotNull(savedStateHandle["workId"])

    private val _state = MutableStateFlow<MyWorkDetailState>(MyWorkDetailState.Loading)
    val state: StateFlow<MyWorkDetailState> = _state.asStateFlow()

    fun load() {
        viewModelScope.launch {
            // Resetting to Loading on every call means a reload replaces any earlier Data or
            // Error.
            _state.value = MyWorkDetailState.Loading
            try {
                val detail = repository.getMyWorkDetail(workId)

                // 级别走 material 详情（best-effort）
                val level = detail.materialId?.let { mid ->
                    runCatching { repository.materialDetail(mid).level }
                        .onFailure { Log.w("MyWorkDetail", "material level failed", it) }
                        .getOrNull()
                }

                // 询问已加入复习池的词（失败不阻塞）
                val weakIds = detail.weakVocabularies?.map { it.id } ?: emptyList()
                // check yields an id-to-boolean map, and only the true entries are kept, so a map
                // of a=true, b=false gives {a}. A failure falls back to an empty set, so every
                // word shows as addable and the load still succeeds.
                val inPool = runCatching {
                    flashcardRepository.check(weakIds, ItemType.VOCABULARY).filterValues { it }.keys
                }.getOrElse { emptySet() }

                _state.value = MyWorkDetailState.Data(detail, level, inPool)
            } catch (e: Exception) {
                Log.w("MyWorkDetail", "load failed", e)
                _state.value = MyWorkDetailState.Error(e.message)
            }
        }
    }

    fun addToFlashcard(id: String) {
        val s = _state.value as? MyWorkDetailState.Data ?: return
        // An id already in the pool is skipped, so no add call is made for it.
        if (id in s.inPoolIds) return
        viewModelScope.launch {
            runCatching {
                flashcardRepository.add(ItemType.VOCABULARY, id, "MANUAL")
            }.onSuccess {
                // 基于当前状态合并，避免并发添加时互相覆盖
                _state.update { current ->
                    if (current is MyWorkDetailState.Data) current.copy(inPoolIds = current.inPoolIds + id) else current
                }
            }.onFailure {
                Log.w("MyWorkDetail", "addToFlashcard failed", it)
            }
        }
    }

    fun addAllToFlashcard() {
        val s = _state.value as? MyWorkDetailState.Data ?: return
        val weakIds = s.detail.weakVocabularies?.map { it.id } ?: emptyList()
        // With weak ids a, b and c and b already pooled, only a and c are added. Each one runs in
        // its own coroutine, and the merge in update keeps every success.
        val toAdd = weakIds.filterNot { it in s.inPoolIds }
        toAdd.forEach { addToFlashcard(it) }
    }
}
