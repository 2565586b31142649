/*
 * Loads the lesson result for the sessionId in saved state and lets the user add its need-review
 * items to their flashcards. load publishes the result and seeds addedIds with the items already
 * flagged as being in flashcards. addToFlashcard then sends one item to FlashcardRepository and
 * adds its id to addedIds on success. The adding set keeps repeated taps from sending the same
 * item twice while a request is in flight.
 */
package com.zallator.feature.learn.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zallator.core.data.flashcard.FlashcardRepository
import com.zallator.core.data.flashcard.ItemType
import com.zallator.feature.learn.data.CourseRepository
import com.zallator.feature.learn.data.KnowledgeCardType
import com.zallator.feature.learn.data.LessonNeedReview

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LessonResultViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val courseRepository: CourseRepository,
    private val flashcardRepository: FlashcardRepository,
) : ViewModel() {

    /**
     * Throws when the view model is built if saved state lacks sessionId; the same id becomes the
     * flashcard sourceId.
     */
    private val sessionId: String = checkNotNull(savedStateHandle["sessionId"])

    private val _state = MutableStateFlow<LessonResultState>(LessonResultState.Loading)
    val state: StateFlow<LessonResultState> = _state.asStateFlow()

    /** IDs of KnowledgeCards the user has already added to flashcard (session-local). */
    private val _addedIds = MutableStateFlow<Set<String>>(emptySet())
    val addedIds: StateFlow<Set<String>> = _addedIds.asStateFlow()

    /** IDs whose add is still in flight, so a second tap does not add them again. */
    private val adding = mutableSetOf<String>()

    /**
     * Shows Loading again on each call; a failure leaves addedIds as it was.
     */
    fun load() {
        viewModelScope.launch {
            _state.value = LessonResultState.Loading
            try {
                val result = courseRepository.getLessonResult(sessionId)
                // Pre-populate: items with alreadyInFlashcard=true are already "added"
                val preAdded = result.needReviewList.orEmpty()
                    .filter { it.alreadyInFlashcard }
                    .map { it.id }
                    .toSet()
                // Replaces rather than merges, so a reload resets the marks to what the new result
                // reports.
                _addedIds.value = preAdded
                _state.value = LessonResultState.Data(result)
            } catch (e: Exception) {
                _state.value = LessonResultState.Error(e.message)
            }
        }
    }

    fun addToFlashcard(item: LessonNeedReview) {
        // Items already added, pre-marked or being added are skipped without calling the repository.
        if (_addedIds.value.contains(item.id) || !adding.add(item.id)) return
        viewModelScope.launch {
            try {
                // Any type other than VOCABULARY is added as GRAMMAR.
                val itemType = if (item.type == KnowledgeCardType.VOCABULARY) {
                    ItemType.VOCABULARY
                } else {
                    ItemType.GRAMMAR
                }
                flashcardRepository.add(
                    itemType = itemType,
                    itemId   = item.id,
                    sourceType = "COURSE",
                    sourceId = sessionId,
                )
                // Builds a new set, so the StateFlow sees an unequal value and emits it.
                _addedIds.value = _addedIds.value + item.id
            } catch (e: Exception) {
                // a failed add leaves the item unmarked
            } finally {
                // Runs on success and failure alike, so an item whose add failed can be tapped
                // again to retry.
                adding -= item.id
            }
        }
    }
}
