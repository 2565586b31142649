/*
 * Holds the state of one flashcard's detail screen in a StateFlow: load fetches the item,
 * playAudio plays a recording or falls back to speech, and toggleStatus flips the item between
 * mastered and learning. A toggle shows the new status at once, writes it to the repository, then
 * calls load; the toggling flag blocks further toggles until a later full state replacement clears
 * it.
 */
package com.zallator.feature.practice.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.data.flashcard.FlashcardItem
import com.zallator.core.data.flashcard.FlashcardRepository
import com.zallator.core.data.flashcard.FlashcardStatus
import com.zallator.core.ui.audio.AudioPlayer
import com.zallator.core.ui.audio.TtsSpeaker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FlashcardDetailViewModel @Inject constructor(
    private val repository: FlashcardRepository,
    private val audioPlayer: AudioPlayer,
    private val ttsSpeaker: TtsSpeaker,
) : ViewModel() {

    private val _uiState = MutableStateFlow(FlashcardDetailUiState())
    val uiState: StateFlow<FlashcardDetailUiState> = _uiState.asStateFlow()

    fun load(itemId: String) {
        viewModelScope.launch {
            // 保留现有 item 显示，加载失败时回退
            val previous = _uiState.value.item
            _uiState.value = _uiState.value.copy(loading = true)
            try {
                val item = repository.getDetail(itemId)
                // A fresh state object is built rather than copied, so toggling and any other
                // field return to their defaults; this is what ends a toggle started by
                // toggleStatus.
                _uiState.value = FlashcardDetailUiState(loading = false, item = item)
            } catch (e: Exception) {
                _uiState.value = FlashcardDetailUiState(loading = false, item = previous)
            }
        }
    }

    fun playAudio(url: String?, fallbackText: String) {
        // A null, empty or whitespace-only URL falls through to speaking fallbackText.
        if (!url.isNullOrBlank()) {
            audioPlayer.play(url)
        } else {
            ttsSpeaker.speak(fallbackText)
        }
    }

    fun toggleStatus() {
        val item = _uiState.value.item ?: return
        if (_uiState.value.toggling) return
        // Only MASTERED maps to LEARNING; any other status, null included, becomes MASTERED.
        val target = if (item.status == FlashcardStatus.MASTERED) FlashcardStatus.LEARNING else FlashcardStatus.MASTERED
        // 乐观更新：立即显示新状态，后台确认后刷新
        _uiState.value = _uiState.value.copy(
            item = item.copy(status = target),
            toggling = true,
        )
        viewModelScope.launch {
            try {
                repository.updateStatus(item.id, target)
                // load runs in its own coroutine, so toggling stays set until that fetch ends; if
                // the fetch fails, the optimistic item stays shown.
                load(item.id)
            } catch (e: Exception) {
                Log.w("FlashcardDetail", "updateStatus failed: id=${item.id} -> $target", e)
                // 回滚
                _uiState.value = FlashcardDetailUiState(loading = false, item = item)
            }
        }
    }
}
