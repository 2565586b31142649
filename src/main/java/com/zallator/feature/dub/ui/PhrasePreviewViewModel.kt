/*
 * Drives a phrase preview screen: it loads a material's vocabularies, marks which ones are already
 * in the user's flashcard pool, and lets the user collect phrases, record a take and get it
 * scored. Every change goes through the single `_state` flow, which the UI observes. Recording
 * runs in a fixed order. `startRecord` sets the `Recoding` event. `stopRecord` stores the file,
 * uploads it, sends it for assessment and ends at `Feedback`. Logged-out users can only browse and
 * play the standard audio.
 */
package com.zallator.feature.dub.ui

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.data.audio.AudioRecorderManager
import com.zallator.core.data.flashcard.FlashcardRepository
import com.zallator.core.data.flashcard.ItemType
import com.zallator.core.data.speech.SpeechAssessmentRepository
import com.zallator.core.data.upload.UploadRepository
import com.zallator.core.network.TokenManager
import com.zallator.core.ui.audio.AudioPlayer
import com.zallator.core.ui.audio.TtsSpeaker
import com.zallator.feature.dub.data.DubRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PhrasePreviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: DubRepository,
    private val flashcardRepository: FlashcardRepository,
    private val recorder: AudioRecorderManager,
    private val uploadRepository: UploadRepository,
    private val speechRepository: SpeechAssessmentRepository,
    private val audioPlayer: AudioPlayer,
    private val ttsSpeaker: TtsSpeaker,
    private val tokenManager: TokenManager,
) : ViewModel() {

    /**
     * The screen needs a `materialId` argument; if it is missing, `checkNotNull` throws while the
     * view model is being built.
     */
    val materialId: String = checkNotNull(savedStateHandle.get<String>("materialId"))

    private val _state = MutableStateFlow(PhrasePreviewState())
    val state: StateFlow<PhrasePreviewState> = _state.asStateFlow()

    fun load() {
        viewModelScope.launch {
            val loggedIn = !tokenManager.token.value.isNullOrBlank()
            // Each load replaces the whole state, which clears any earlier score, recording or
            // error. The login flag is read once here and kept until the next load.
            _state.value = PhrasePreviewState(loading = true, isLoggedIn = loggedIn)
            try {
                val vocabularies = repository.materialVocabularies(materialId)
                val inPool =
                    if (loggedIn) {
                        // If the pool check fails, the screen still shows its items with nothing
                        // marked as collected. Only ids that map to true are kept, so `{a=true,
                        // b=false}` gives `{a}`.
                        runCatching {
                            flashcardRepository
                                .check(vocabularies.map { it.id }, ItemType.VOCABULARY)
                                .filterValues { it }
                                .keys
                        }.getOrDefault(emptySet())
                    } else {
                        emptySet()
                    }
                _state.value = PhrasePreviewState(loading = false, items = vocabularies, idInPool = inPool, isLoggedIn = loggedIn)
            } catch (e: Exception) {
                Log.w("PhrasePreview", "load failed", e)
                // If `materialVocabularies` fails, `items` keeps its default value and only
                // `error` is set.
                _state.value = PhrasePreviewState(loading = false, error = true, isLoggedIn = loggedIn)
            }
        }
    }

    /** 收藏 */
    fun collectPhrase(id: String) {
        val s = _state.value
        // Ids that are already collected, and any tap while logged out, return here without a
        // network call.
        if (id in s.idInPool || !s.isLoggedIn) return
        viewModelScope.launch {
            runCatching { flashcardRepository.add(ItemType.VOCABULARY, id, "MANUAL") }
                .onSuccess { _state.value = _state.value.copy(idInPool = _state.value.idInPool + id) }
                .onFailure { Log.w("PhrasePreview", "collect failed", it) }
        }
    }

    /** 开始录制*/
    fun startRecord() {
        // A missing permission or a failed `start` leaves the state as it was, with no event
        // shown.
        if (!_state.value.isLoggedIn || !recorder.hasPermission()) return
        runCatching { recorder.start() }
            .onSuccess {
                // The previous take's score, feedback and file are cleared, so the `recordFile`
                // guard in `stopRecord` lets the next stop through.
                _state.value =
                    _state.value.copy(
                        event = PhrasePreviewEvent.Recoding,
                        scoreRow = null,
                        feedbackItems = emptyList(),
                        recordFile = null,
                    )
            }
    }

    /** 停止录制 */
    fun stopRecord(word: String) {
        val s = _state.value
        // Only a stop that follows a successful start reaches recorder.stop; any other call, such
        // as a second tap while the take is being scored (recordFile set), changes nothing.
        if (s.event != PhrasePreviewEvent.Recoding || s.recordFile != null || !s.isLoggedIn) return
        val file = recorder.stop()
        // When no file comes back, the screen moves to `Feedback` with no score.
        if (file == null) {
            _state.value = s.copy(event = PhrasePreviewEvent.Feedback)
            return
        }
        // The file is stored before the upload starts, which blocks repeat stops and makes
        // `playRecord` usable.
        _state.value = s.copy(recordFile = file)
        viewModelScope.launch {
            try {
                val credentials =
                    uploadRepository.getS3Credentials(
                        fileName = file.name,
                        resourceType = "USER_RECORDING",
                        contentType = "audio/mp4",
                    )
                // A rejected upload ends at `Feedback` without a score, but the file stays
                // playable.
                val uploaded = uploadRepository.uploadFile(credentials, file, "audio/mp4")
                if (!uploaded) {
                    _state.value = _state.value.copy(event = PhrasePreviewEvent.Feedback)
                    return@launch
                }
                // The object key from the credentials tells the assessment which uploaded audio
                // belongs to `word`.
                val result = speechRepository.createAndPoll(word, credentials.objectKey)
                val evaluation =
                    PhraseScoreRow(
                        overall = result.totalScore,
                        accuracy = result.accuracyScore,
                        fluency = result.fluencyScore,
                        completeness = result.completenessScore,
                    )
                // Details without pinyin are dropped, and a missing score counts as 0:
                // `[(ni,80),(null,50),(hao,null)]` becomes `[ni 80, hao 0]`.
                val characters =
                    (result.pinyinDetails ?: emptyList()).mapNotNull { detail ->
                        detail.pinyin?.let { PhraseFeedbackItem(it, detail.score ?: 0) }
                    }
                _state.value =
                    _state.value.copy(
                        event = PhrasePreviewEvent.Feedback,
                        scoreRow = evaluation,
                        feedbackItems = characters,
                    )
            } catch (e: Exception) {
                Log.w("PhrasePreview", "assess failed", e)
                // Any failure in the upload or scoring chain still ends at `Feedback`, so the UI
                // leaves its recording state.
                _state.value = _state.value.copy(event = PhrasePreviewEvent.Feedback)
            }
        }
    }

    /*播放 */
    fun playStandard(page: Int) {
        // A page index outside `items` does nothing. The recorded audio URL is used first, and
        // text-to-speech of the word is used when there is none.
        val vocabulary = _state.value.items.getOrNull(page) ?: return
        val url = vocabulary.audioUrl
        if (!url.isNullOrBlank()) audioPlayer.play(url) else ttsSpeaker.speak(vocabulary.word)
    }

    /** 播放本次录音 */
    fun playRecord() {
        // This works only after `stopRecord` has stored a file; the next `startRecord` clears it.
        val file = _state.value.recordFile ?: return
        audioPlayer.play(file.absolutePath)
    }

    override fun onCleared() {
        // Discards any take still held by the recorder when the screen's scope ends.
        recorder.discard()
    }
}
