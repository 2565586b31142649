/*
 * Drives the Me screen: load checks the stored token, then fetches profile and stats in parallel
 * and publishes one MeUiState through uiState. A missing or empty token gives a logged-out,
 * not-loading state without sending any request. If either request fails, error is set and any
 * earlier profile and stats stay in place.
 */
package com.zallator.app.me

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.app.di.UserRepository
import com.zallator.core.network.TokenManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 我的页 ViewModel。
 *
 * 数据来源：用户资料（getMe）与统计数据（getStats）两条请求。
 *
 * 登录判定：TokenManager 里没 token 视为未登录。
 */
@HiltViewModel
class MeViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val tokenManager: TokenManager,
) : ViewModel() {

    private val _uiState = MutableStateFlow(MeUiState())
    val uiState: StateFlow<MeUiState> = _uiState.asStateFlow()

    fun load() {
        viewModelScope.launch {
            val token = tokenManager.token.value
            if (token.isNullOrEmpty()) {
                _uiState.value = MeUiState(loading = false, loggedIn = false)
                return@launch
            }
            // copy keeps the previous profile, stats and error flag visible while the reload runs.
            _uiState.value = _uiState.value.copy(loading = true, loggedIn = true)
            // 两条请求并发执行
            val meDeferred = async {
                runCatching { userRepository.getMe() }
                    .onFailure { Log.w("MeViewModel", "getMe failed", it) }
            }
            val statsDeferred = async {
                runCatching { userRepository.getStats() }
                    .onFailure { Log.w("MeViewModel", "getStats failed", it) }
            }
            // Both results are awaited before deciding, so a slow stats call delays the error
            // state even when getMe has already failed.
            val me = meDeferred.await().getOrNull()
            val stats = statsDeferred.await().getOrNull()
            if (me == null || stats == null) {
                _uiState.value = _uiState.value.copy(loading = false, error = true)
                return@launch
            }
            // A fresh state is used here instead of copy, so an error flag left by an earlier
            // failed load is cleared.
            _uiState.value = MeUiState(
                loading = false, loggedIn = true, profile = me, stats = stats, error = false,
            )
        }
    }
}
