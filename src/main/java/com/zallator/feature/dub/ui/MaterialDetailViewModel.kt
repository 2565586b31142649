/*
 * Loads one material's detail and vocabulary list for display, and plays a word's pronunciation.
 * The material id is read from the saved state handle at construction. Each load() call publishes
 * snapshots through uiState: first a loading state, then either the loaded detail or an error.
 * Login status is read from the token once per call and carried into each of those snapshots.
 */
package com.zallator.feature.dub.ui

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.network.TokenManager
import com.zallator.core.ui.audio.AudioPlayer
import com.zallator.core.ui.audio.TtsSpeaker
import com.zallator.feature.dub.data.DubRepository
import com.zallator.feature.dub.data.MaterialVocabulary
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MaterialDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: DubRepository,
    private val audioPlayer: AudioPlayer,
    private val ttsSpeaker: TtsSpeaker,
    private val tokenManager: TokenManager,
) : ViewModel() {

    /**
     * Throws IllegalStateException at construction if the key is absent, so the ViewModel never
     * exists without an id.
     */
    private val materialId: String = checkNotNull(savedStateHandle.get<String>("materialId"))

    private val _uiState = MutableStateFlow(MaterialDetailState())
    val uiState: StateFlow<MaterialDetailState> = _uiState.asStateFlow()

    fun load() {
        viewModelScope.launch {
            val hasToken = tokenManager.token.value?.isNotBlank() == true
            // Each load replaces the whole state, clearing any earlier detail or error before the
            // requests run.
            _uiState.value = MaterialDetailState(loading = true, isLoggedIn = hasToken)
            try {
                // A failure here skips the vocabulary request and goes to the catch block, which
                // sets error.
                val detail = repository.materialDetail(materialId)
                // Vocabulary failures are tolerated; the detail is still shown.
                val vocab = runCatching { repository.materialVocabularies(materialId) }
                    .onFailure { Log.w("MaterialDetail", "vocabularies failed", it) }
                    .getOrDefault(emptyList())
                _uiState.value = MaterialDetailState(
                    loading = false,
                    detail = detail,
                    vocabularies = vocab,
                    error = false,
                    isLoggedIn = hasToken,
                )
            } catch (e: Exception) {
                Log.w("MaterialDetail", "load failed", e)
                _uiState.value = MaterialDetailState(
                    loading = false,
                    detail = null,
                    vocabularies = emptyList(),
                    error = true,
                    isLoggedIn = hasToken,
                )
            }
        }
    }

    /**
     * Prefers the word's recorded audio; a null or blank URL falls back to speaking the word text
     * aloud.
     */
    fun playWord(word: MaterialVocabulary) {
        val audioUrl = word.audioUrl
        if (!audioUrl.isNullOrBlank()) audioPlayer.play(audioUrl)
        else ttsSpeaker.speak(word.word)
    }
}
