/*
 * Fetches recommendations and scenarios from the repository at the same time and publishes the
 * outcome as an immutable DubHomeState through a read-only StateFlow. load replaces the whole
 * state and starts from a loading state. refreshAll copies the current state and keeps whatever
 * data it already holds. In both, a failed request is logged and turned into the error flag
 * instead of being thrown.
 */
package com.zallator.feature.dub.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.feature.dub.data.DubRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DubHomeViewModel @Inject constructor(
    private val repository: DubRepository,
) : ViewModel() {
    /**
     * Only this class writes the state; observers read it through uiState.
     */
    private val _uiState = MutableStateFlow(DubHomeState())
    val uiState: StateFlow<DubHomeState> = _uiState.asStateFlow()

    fun load() {
        viewModelScope.launch {
            _uiState.value = DubHomeState(loading = true, error = false)
            // Both requests start before either await, so they run concurrently. runCatching turns
            // a thrown exception into a failed Result, so one failing request does not cancel its
            // sibling.
            val recDeferred = async { runCatching { repository.recommend() }.onFailure { Log.w(TAG, "recommend failed", it) } }
            val scDeferred = async { runCatching { repository.scenarios() }.onFailure { Log.w(TAG, "scenarios failed", it) } }
            val rec = recDeferred.await().getOrNull()
            val sc = scDeferred.await().getOrNull()
            // All or nothing: if either request failed, the other's data is dropped too and only
            // the error is shown.
            if (rec != null && sc != null) {
                _uiState.value = DubHomeState(loading = false, recommend = rec, scenarios = sc)
            } else {
                _uiState.value = DubHomeState(loading = false, error = true)
            }
        }
    }

    fun refreshAll() {
        viewModelScope.launch {
            // copy keeps the current data visible while the refresh runs.
            _uiState.value = _uiState.value.copy(refreshing = true)
            val recDeferred = async { runCatching { repository.recommend() }.onFailure { Log.w(TAG, "refresh recommend failed", it) } }
            val scDeferred = async { runCatching { repository.scenarios() }.onFailure { Log.w(TAG, "refresh scenarios failed", it) } }
            val rec = recDeferred.await().getOrNull()
            val sc = scDeferred.await().getOrNull()
            // Keep the previous data for any part that failed to refresh; as in load, a failed part is
            // an error, which the screen shows only while it has no scenarios.
            _uiState.value = _uiState.value.copy(
                refreshing = false,
                error = rec == null || sc == null,
                recommend = rec ?: _uiState.value.recommend,
                scenarios = sc ?: _uiState.value.scenarios,
            )
        }
    }

    private companion object {
        const val TAG = "DubHomeViewModel"
    }
}
