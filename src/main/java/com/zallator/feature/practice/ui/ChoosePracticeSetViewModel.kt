/*
 * Keeps the practice-set picker in one StateFlow. load fetches learning cards and replaces the
 * state wholesale, toggle flips one id in the selection, and selectedWords reads back the chosen
 * cards. Until load finishes, words are empty, so toggle only changes ids and selectedWords
 * returns nothing.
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

/** Lets the user pick which learning flashcards to practice; all are selected after loading. */
@HiltViewModel
class ChoosePracticeSetViewModel @Inject constructor(
    private val repository: FlashcardRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ChooseSetUiState())
    val uiState: StateFlow<ChooseSetUiState> = _uiState.asStateFlow()

    fun load() {
        viewModelScope.launch {
            // Starting from a fresh loading state clears any earlier error, words and selection
            // before the fetch begins.
            _uiState.value = ChooseSetUiState(loading = true)
            try {
                // Only one page of up to 100 learning cards is requested.
                val words = repository.list(FlashcardStatus.LEARNING, pageSize = 100)
                _uiState.value = ChooseSetUiState(
                    loading = false,
                    empty = words.isEmpty(),
                    words = words,
                    selected = words.map { it.id }.toSet(),
                )
            } catch (e: Exception) {
                // Any failure shows the error with a retry, with nothing selected.
                _uiState.value = ChooseSetUiState(loading = false, error = true)
            }
        }
    }

    fun toggle(id: String) {
        val s = _uiState.value
        // add returns false when the id is already present, so that case removes it. For example,
        // {a,b} toggled with b gives {a}, and toggled with c gives {a,b,c}.
        val newSelected = s.selected.toMutableSet().apply { if (!add(id)) remove(id) }
        _uiState.value = s.copy(selected = newSelected)
    }

    /**
     * The result keeps the order of words, not the order of selection, and it drops selected ids
     * that have no matching word.
     */
    fun selectedWords(): List<FlashcardItem> = _uiState.value.words.filter { it.id in _uiState.value.selected }
}
