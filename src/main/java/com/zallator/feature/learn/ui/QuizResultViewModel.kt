/*
 * Loads a quiz attempt's result and lets the user add missed items to flashcards, tracking which
 * item ids are already added. addedIds is seeded from the result's alreadyInFlashcard flags on
 * load and grows after each successful add. Load failures become the Error state, while add
 * failures are swallowed and change nothing visible.
 */
package com.zallator.feature.learn.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.data.flashcard.FlashcardRepository
import com.zallator.core.data.flashcard.ItemType
import com.zallator.feature.learn.data.CourseRepository
import com.zallator.feature.learn.data.KnowledgeCardType
import com.zallator.feature.learn.data.QuizMissItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Quiz 结果页：错题可加入闪卡。
 */
@HiltViewModel
class QuizResultViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val courseRepository: CourseRepository,
    private val flashcardRepository: FlashcardRepository,
) : ViewModel() {
    private val attemptId: String = checkNotNull(savedStateHandle["attemptId"])

    private val _state = MutableStateFlow<QuizResultState>(QuizResultState.Loading)
    val state: StateFlow<QuizResultState> = _state.asStateFlow()

    private val _addedIds = MutableStateFlow<Set<String>>(emptySet())
    val addedIds: StateFlow<Set<String>> = _addedIds.asStateFlow()

    /** IDs whose add is still in flight, so a second tap does not add them again. */
    private val adding = mutableSetOf<String>()

    fun load() {
        viewModelScope.launch {
            _state.value = QuizResultState.Loading
            try {
                val result = courseRepository.getQuizResult(attemptId)
                // A reload replaces the whole set with the result's flags; a null missList yields
                // an empty set.
                _addedIds.value = result.missList.orEmpty()
                    .filter { it.alreadyInFlashcard }.map { it.id }.toSet()
                _state.value = QuizResultState.Data(result)
            } catch (e: Exception) {
                _state.value = QuizResultState.Error(e.message)
            }
        }
    }

    fun addMissToFlashcard(item: QuizMissItem) {
        // Ids already recorded are skipped. An id is recorded only after add() returns, so a
        // failed add leaves the item retryable. An id whose add is in flight is skipped too.
        if (item.id in _addedIds.value || !adding.add(item.id)) return
        viewModelScope.launch {
            try {
                // Only VOCABULARY keeps its own flashcard type; every other card type is stored as
                // GRAMMAR.
                val type = when (item.type) {
                    KnowledgeCardType.VOCABULARY -> ItemType.VOCABULARY
                    else -> ItemType.GRAMMAR
                }
                // The source is tagged COURSE and the reference ties the card to this attempt,
                // e.g. quiz-attempt:a1 for attempt a1.
                flashcardRepository.add(type, item.id, "COURSE", "quiz-attempt:$attemptId")
                // Assigning a new set makes the StateFlow emit, e.g. {x} plus y becomes {x, y}.
                _addedIds.value = _addedIds.value + item.id
            } catch (_: Exception) {
                // 失败保持可重试
            } finally {
                // Runs after success and failure alike, so an id is not left blocked once its add
                // ends.
                adding -= item.id
            }
        }
    }
}
