/*
 * Runs a one-pass flashcard review as a state machine exposed through state. start loads cards and
 * shows the first Front, flip turns that Front into its Back, and judge records a ReviewResultItem
 * and either shows the next Front or calls finish to submit. cards, currentIndex and results are
 * shared by these calls, so start must run before flip and judge. A failed submit sets submitError
 * instead of changing state, and retrySubmit sends the same results again.
 */
package com.zallator.feature.practice.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.data.flashcard.FlashcardItem
import com.zallator.core.data.flashcard.FlashcardRepository
import com.zallator.core.data.flashcard.ReviewResultItem
import com.zallator.core.data.practice.TodayReviewStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class QuickReviewViewModel @Inject constructor(
    private val repository: FlashcardRepository,
    private val todayReviewStore: TodayReviewStore,
) : ViewModel() {

    private val _state = MutableStateFlow<QuickReviewState>(QuickReviewState.Loading)
    val state: StateFlow<QuickReviewState> = _state.asStateFlow()

    private val _submitError = MutableStateFlow(false)
    val submitError: StateFlow<Boolean> = _submitError.asStateFlow()

    /**
     * Filled by start. currentIndex is the next card to judge and equals cards.size once every
     * card is judged.
     */
    private var cards: List<FlashcardItem> = emptyList()
    private var currentIndex = 0
    private val results = mutableListOf<ReviewResultItem>()

    fun start() {
        viewModelScope.launch {
            _state.value = QuickReviewState.Loading
            try {
                cards = repository.getReviewCards(10)
                if (cards.isEmpty()) {
                    _state.value = QuickReviewState.NoCards
                } else {
                    currentIndex = 0
                    // Reset before the first Front so a restarted round does not keep earlier
                    // judgements.
                    results.clear()
                    _state.value = QuickReviewState.Front(0, cards.size, cards[0])
                }
            } catch (e: Exception) {
                _state.value = QuickReviewState.Error(e.message)
            }
        }
    }

    fun flip() {
        val front = _state.value as? QuickReviewState.Front ?: return
        _state.value = QuickReviewState.Back(front.cardIndex, front.total, front.card)
    }

    fun judge(known: Boolean) {
        // Only a back side not yet judged counts, so taps on a front, on Result or again on the
        // last card (kept on screen while it is submitted) add nothing.
        val back = (_state.value as? QuickReviewState.Back)?.takeIf { it.cardIndex == currentIndex } ?: return
        results += ReviewResultItem(id = back.card.id, known = known)
        currentIndex += 1
        if (currentIndex < cards.size) {
            _state.value = QuickReviewState.Front(currentIndex, cards.size, cards[currentIndex])
        } else {
            finish()
        }
    }

    private fun finish() {
        viewModelScope.launch {
            try {
                repository.completeReview(results)
                todayReviewStore.markDoneToday()
                // Example: three cards where A and C are judged known give Result(3, 2, [B]).
                // Because knownIds is a set, an id judged twice counts once.
                val knownIds = results.filter { it.known }.map { it.id }.toSet()
                _state.value = QuickReviewState.Result(
                    cards.size,
                    knownIds.size,
                    cards.filter { it.id !in knownIds },
                )
            } catch (e: Exception) {
                // state stays on the last Back while this flag is set, so results remain ready for
                // retrySubmit.
                _submitError.value = true
            }
        }
    }

    fun retrySubmit() {
        _submitError.value = false
        finish()
    }

}
