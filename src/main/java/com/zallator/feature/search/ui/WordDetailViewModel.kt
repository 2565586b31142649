package com.zallator.feature.search.ui

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.data.flashcard.FlashcardRepository
import com.zallator.core.data.flashcard.ItemType
import com.zallator.core.network.ApiException
import com.zallator.core.network.NetworkException
import com.zallator.core.network.PendingActionQueue
import com.zallator.core.network.TokenManager
import com.zallator.core.ui.audio.AudioPlayer
import com.zallator.core.ui.audio.TtsSpeaker
import com.zallator.feature.search.data.SearchRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WordDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val searchRepository: SearchRepository,
    private val flashcardRepository: FlashcardRepository,
    private val tokenManager: TokenManager,
    private val pendingActionQueue: PendingActionQueue,
    private val audioPlayer: AudioPlayer,
    private val ttsSpeaker: TtsSpeaker,
) : ViewModel() {

    /**
     * Reads the nav argument once at construction; checkNotNull throws IllegalStateException if
     * "wordId" is absent, so the screen cannot be built without it.
     */
    private val wordId: String = checkNotNull(savedStateHandle["wordId"])

    /**
     * Starts in Loading and stays there until load() is called, since nothing in this class calls
     * load() itself.
     */
    private val _state = MutableStateFlow<WordDetailState>(WordDetailState.Loading)
    val state: StateFlow<WordDetailState> = _state.asStateFlow()

    /** Prefer pre-recorded audioUrl, or fall back to device TTS using the headword. */
    fun playAudio() {
        // Playback works only once detail has loaded; in the Loading or Error state the call does
        // nothing.
        val d = (state.value as? WordDetailState.Data)?.detail ?: return
        val url = d.audioUrl
        Log.d("WB-AUDIO", "playAudio word=${d.word} url=$url")
        // A null, empty or whitespace URL counts as missing, so TTS is used; if the word is also
        // blank, nothing plays.
        if (!url.isNullOrBlank()) {
            audioPlayer.play(url)
        } else if (d.word.isNotBlank()) {
            Log.d("WB-AUDIO", "playAudio -> TTS fallback")
            ttsSpeaker.speak(d.word)
        }
    }

    fun load() {
        viewModelScope.launch {
            // Each call resets to Loading first, so calling load() again after an Error acts as a
            // retry.
            _state.value = WordDetailState.Loading
            try {
                val detail = searchRepository.vocabularyDetail(wordId)
                // Best-effort: whether it is already in the flashcard deck (only when logged in).
                val loggedIn = !tokenManager.token.value.isNullOrBlank()
                val inFlashcard = if (loggedIn) {
                    // A failed deck check only yields false, so the detail still shows; only a
                    // vocabularyDetail failure leads to Error.
                    runCatching {
                        // A wordId missing from the returned map gives null, which is not true, so
                        // it counts as not in the deck.
                        flashcardRepository.check(listOf(wordId), ItemType.VOCABULARY)[wordId] == true
                    }.getOrDefault(false)
                } else false
                _state.value = WordDetailState.Data(detail, inFlashcard)
            } catch (e: Exception) {
                _state.value = WordDetailState.Error(e.message)
            }
        }
    }

    fun addToFlashcard() {
        // The Data snapshot is taken before launching, and success writes a copy of this snapshot
        // back.
        val cur = _state.value as? WordDetailState.Data ?: return
        // An item already in the deck is not added again.
        if (cur.inFlashcard) return
        viewModelScope.launch {
            try {
                flashcardRepository.add(ItemType.VOCABULARY, wordId, "SEARCH", wordId)
                Log.d("WB-FLASH", "addToFlashcard success")
                _state.value = cur.copy(inFlashcard = true)
            } catch (e: Exception) {
                // Errors other than auth failures are only logged, and the state stays unchanged.
                if (isAuthError(e)) {
                    // Queue and replay once the user logs in.
                    pendingActionQueue.enqueue {
                        runCatching { flashcardRepository.add(ItemType.VOCABULARY, wordId, "SEARCH", wordId) }
                            .onSuccess {
                                // Reads the state when the replay runs, not the earlier snapshot,
                                // and changes nothing unless it is Data at that time.
                                val d = _state.value as? WordDetailState.Data
                                if (d != null) _state.value = d.copy(inFlashcard = true)
                            }
                            .onFailure { Log.w("WB-FLASH", "replay addToFlashcard failed", it) }
                    }
                    Log.d("WB-FLASH", "addToFlashcard enqueued (auth required)")
                } else {
                    Log.w("WB-FLASH", "addToFlashcard failed", e)
                }
            }
        }
    }

    private fun isAuthError(e: Throwable): Boolean {
        // For example, code 40123 falls in 40100..40199 and counts as an auth error, as does code
        // 401 or an HTTP status of 401.
        if (e is ApiException && (e.code == 401 || e.code in 40100..40199 || e.httpCode == 401)) return true
        return e is NetworkException && e.httpCode == 401
    }
}
