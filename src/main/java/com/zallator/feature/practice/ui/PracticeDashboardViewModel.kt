/*
 * Builds the practice dashboard's UI state by combining three private flows with the review
 * store's today-done flow into one StateFlow. load() reads the current token, sets the login and
 * error flags and fetches stats, and every change flows into the combined state. Until load()
 * runs, the state shows loading.
 */
package com.zallator.feature.practice.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.data.flashcard.FlashcardRepository
import com.zallator.core.data.flashcard.FlashcardStats
import com.zallator.core.data.practice.TodayReviewStore
import com.zallator.core.network.TokenManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PracticeDashboardViewModel @Inject constructor(
    private val flashcardRepository: FlashcardRepository,
    private val todayReviewStore: TodayReviewStore,
    private val tokenManager: TokenManager,
) : ViewModel() {

    /**
     * Null means no stats are loaded yet; loading and error are both derived from it.
     */
    private val _stats = MutableStateFlow<FlashcardStats?>(null)
    private val _error = MutableStateFlow(false)
    private val _isLoggedIn = MutableStateFlow(true)

    val uiState: StateFlow<PracticeDashboardState> = combine(
        _stats,
        _error,
        _isLoggedIn,
        todayReviewStore.todayDone,
    ) { stats, error, isLoggedIn, todayDone ->
        PracticeDashboardState(
            loading = isLoggedIn && stats == null && !error,
            error = error && stats == null,
            isLoggedIn = isLoggedIn,
            stats = stats ?: FlashcardStats(),
            todayReviewDone = todayDone,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), PracticeDashboardState())

    fun load() {
        viewModelScope.launch {
            val token = tokenManager.token.value
            // A missing or blank token marks the user logged out and clears any stats, so neither
            // loading nor error shows.
            if (token.isNullOrBlank()) {
                _isLoggedIn.value = false
                _error.value = false
                _stats.value = null
                return@launch
            }
            _isLoggedIn.value = true
            // Clearing error before the fetch shows loading again on a retry when no stats exist.
            _error.value = false
            try {
                _stats.value = flashcardRepository.getStats()
            } catch (_: Exception) {
                _error.value = true
            }
        }
    }
}
