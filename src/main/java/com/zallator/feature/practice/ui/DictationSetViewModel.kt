/*
 * Fetches dictation words into a state flow with every word selected, then lets the user toggle
 * selections. load replaces the whole state, so it clears earlier selections. toggle and
 * selectedWords read the latest state, so they have effect only after a successful load.
 */
package com.zallator.feature.practice.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.network.ApiException
import com.zallator.core.network.NetworkException
import com.zallator.feature.practice.data.DictationApi
import com.zallator.feature.practice.data.DictationWord
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * 听写练习集页 ViewModel。拉取听写词条，默认全选，用户可增删词条。
 */
@HiltViewModel
class DictationSetViewModel @Inject constructor(
    private val dictationApi: DictationApi,
) : ViewModel() {

    private val _uiState = MutableStateFlow(DictationSetUiState())
    val uiState: StateFlow<DictationSetUiState> = _uiState.asStateFlow()

    fun load() {
        viewModelScope.launch {
            // Resetting to a fresh loading state drops any earlier words, selection and error, so
            // a retry starts clean.
            _uiState.value = DictationSetUiState(loading = true)
            try {
                val resp = try {
                    dictationApi.getWords()
                } catch (e: HttpException) {
                    // HTTP errors keep their status code; both rethrown kinds land in the outer
                    // catch, which maps every exception to the error state.
                    throw NetworkException(e, e.code())
                } catch (e: IOException) {
                    throw NetworkException(e)
                }
                if (!resp.isSuccess) throw ApiException(resp.code, resp.message)
                val words = resp.data ?: throw ApiException(resp.code, "empty data")
                _uiState.value = DictationSetUiState(
                    loading = false,
                    empty = words.isEmpty(),
                    words = words,
                    selected = words.map { it.wordId }.toSet(),
                )
            } catch (e: Exception) {
                // Any failure, including null data, shows the error with a retry.
                _uiState.value = DictationSetUiState(loading = false, error = true)
            }
        }
    }

    fun toggle(wordId: String) {
        val s = _uiState.value.selected.toMutableSet()
        // add returns false when the ID is already present, so one call flips membership: toggling
        // b on {a, b} gives {a}.
        if (!s.add(wordId)) s.remove(wordId)
        _uiState.value = _uiState.value.copy(selected = s)
    }

    /** 已选词条（按列表顺序）。 */
    fun selectedWords(): List<DictationWord> =
        _uiState.value.words.filter { it.wordId in _uiState.value.selected }
}
