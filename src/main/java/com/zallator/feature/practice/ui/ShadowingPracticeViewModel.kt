/*
 * Runs a shadowing drill over groups of flashcards, one word at a time: each word's reference
 * audio plays, the learner records a take, and the take is uploaded and sent for a speech
 * assessment that is polled until it has a result. Progress is published as one ShadowingState
 * flow, with two separate boolean flows for recording and assessment failures. start must run
 * first because it loads the groups from PracticeSetSession. loadWord, toggleRecord, next and
 * nextGroup then move the screen along, while assess runs in viewModelScope and writes its result
 * into a copy of the Ready state it was given.
 */
package com.zallator.feature.practice.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.data.audio.AudioRecorderManager
import com.zallator.core.data.flashcard.FlashcardItem
import com.zallator.core.data.speech.SpeechAssessmentRepository
import com.zallator.core.data.speech.SpeechAssessmentStatus
import com.zallator.core.data.upload.UploadRepository
import com.zallator.core.ui.audio.AudioPlayer
import com.zallator.core.ui.audio.TtsSpeaker
import com.zallator.feature.practice.data.PracticeSetSession
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

private const val TAG = "WB-ASSESS"

@HiltViewModel
class ShadowingPracticeViewModel @Inject constructor(
    private val recorder: AudioRecorderManager,
    private val uploadRepository: UploadRepository,
    private val speechRepository: SpeechAssessmentRepository,
    private val audioPlayer: AudioPlayer,
    private val ttsSpeaker: TtsSpeaker,
) : ViewModel() {

    private val _state = MutableStateFlow<ShadowingState>(ShadowingState.Loading)
    val state: StateFlow<ShadowingState> = _state.asStateFlow()

    /**
     * Set when stopping the recorder returns no file; it is observed apart from state, so the
     * current word stays on screen.
     */
    private val _recordFailed = MutableStateFlow(false)
    val recordFailed: StateFlow<Boolean> = _recordFailed.asStateFlow()

    /**
     * Set on a failed upload, a FAILED backend status or any thrown exception; a poll that ends
     * with another status leaves it alone.
     */
    private val _assessFailed = MutableStateFlow(false)
    val assessFailed: StateFlow<Boolean> = _assessFailed.asStateFlow()

    /**
     * The outer list holds the groups and each inner list holds one group's words; groupIndex
     * picks the current group.
     */
    private var groups: List<List<FlashcardItem>> = emptyList()
    private var groupIndex = 0
    /**
     * Base time for durationSeconds; start and nextGroup reset it, so the reported duration covers
     * only the current group.
     */
    private var startTime = System.currentTimeMillis()

    fun start() {
        groups = PracticeSetSession.groups()
        // With no groups the state becomes Error with no cause and loadWord is never reached, so
        // groups[groupIndex] is not indexed into an empty list.
        if (groups.isEmpty()) {
            _state.value = ShadowingState.Error(null)
            return
        }
        startTime = System.currentTimeMillis()
        loadWord(0)
    }

    private fun loadWord(index: Int) {
        val group = groups[groupIndex]
        // An index past the end completes the group: for a group of 3 words, index 3 gives null
        // and a GroupCompleted with wordsPracticed 3.
        val card = group.getOrNull(index)
        if (card == null) {
            _state.value = ShadowingState.GroupCompleted(
                groupIndex = groupIndex,
                groupCount = groups.size,
                wordsPracticed = groups[groupIndex].size,
                durationSeconds = (System.currentTimeMillis() - startTime) / 1000,
            )
            return
        }
        _state.value = ShadowingState.Ready(
            word = card,
            wordIndex = index,
            wordCount = group.size,
            groupIndex = groupIndex,
            groupCount = groups.size,
        )
        playStandard(card)
    }

    fun playStandard(word: FlashcardItem? = null) {
        // Called without a word, it replays the word of the current Ready state; in any other
        // state it does nothing.
        val w = word ?: (_state.value as? ShadowingState.Ready)?.word ?: return
        val url = w.audioUrl
        // A null or blank URL falls back to text-to-speech of the title, and a null title is
        // spoken as an empty string.
        if (!url.isNullOrBlank()) audioPlayer.play(url) else ttsSpeaker.speak(w.title.orEmpty())
    }

    fun toggleRecord() {
        val ready = _state.value as? ShadowingState.Ready ?: return
        // Taps are ignored while assessing, so a new take cannot start before the previous result
        // is written back.
        if (ready.assessing) return
        if (ready.recording) {
            val file = recorder.stop()
            val stopped = ready.copy(recording = false, assessing = true)
            // Assessing is shown at once and only rolled back if the recorder produced no file.
            _state.value = stopped
            if (file != null) {
                assess(file, stopped)
            } else {
                _state.value = stopped.copy(assessing = false)
                _recordFailed.value = true
            }
        } else {
            // Without permission the tap does nothing; if start throws, the failure is swallowed
            // and the state stays not-recording.
            if (!recorder.hasPermission()) return
            runCatching { recorder.start() }
                .onSuccess { _state.value = ready.copy(recording = true) }
        }
    }

    /**
     * s is the Ready snapshot taken when recording stopped; every outcome writes a copy of it
     * back, replacing whatever state is current at that moment.
     */
    private fun assess(file: File, s: ShadowingState.Ready) {
        viewModelScope.launch {
            try {
                Log.d(TAG, "assess start: file=${file.absolutePath} size=${file.length()} word=${s.word.title}")
                // Upload credentials come first, because their objectKey is what the assessment
                // later refers to as audioKey.
                val credentials = uploadRepository.getS3Credentials(
                    fileName = file.name,
                    resourceType = "USER_RECORDING",
                    contentType = "audio/mp4",
                )
                Log.d(TAG, "credentials ok: objectKey=${credentials.objectKey} uploadUrl=${credentials.uploadUrl.take(90)}")
                val ok = uploadRepository.uploadFile(credentials, file, "audio/mp4")
                if (!ok) {
                    Log.e(TAG, "UPLOAD FAILED (uploadFile returned false) objectKey=${credentials.objectKey}")
                    _state.value = s.copy(assessing = false)
                    _assessFailed.value = true
                    return@launch
                }

                Log.d(TAG, "upload ok, creating assessment: referenceText=${s.word.title} audioKey=${credentials.objectKey}")
                val assessment = speechRepository.createAndPoll(
                    referenceText = s.word.title.orEmpty(),
                    audioKey = credentials.objectKey,
                    maxAttempts = 15,
                )
                Log.d(
                    TAG,
                    "poll done: status=${assessment.status} totalScore=${assessment.totalScore} " +
                        "accuracy=${assessment.accuracyScore} fluency=${assessment.fluencyScore} " +
                        "completeness=${assessment.completenessScore}",
                )
                when (assessment.status) {
                    // Only a successful assessment sets recordedOnce, which next requires before
                    // it will move on.
                    SpeechAssessmentStatus.SUCCESS -> _state.value = s.copy(
                        assessing = false,
                        assessment = assessment,
                        recordedOnce = true,
                    )
                    SpeechAssessmentStatus.FAILED -> {
                        Log.e(TAG, "ASSESS FAILED: backend returned status=FAILED (processing failed)")
                        _state.value = s.copy(assessing = false)
                        _assessFailed.value = true
                    }
                    // 轮询超时：静默回退，不提示，让用户重录
                    else -> {
                        Log.w(TAG, "POLL TIMEOUT: last status=${assessment.status} (silent reset, no toast)")
                        _state.value = s.copy(assessing = false)
                    }
                }
            } catch (e: Exception) {
                // Any exception from credentials, upload or polling ends the same way as a failed
                // upload.
                Log.e(TAG, "assess EXCEPTION: ${e.javaClass.simpleName}: ${e.message}", e)
                _state.value = s.copy(assessing = false)
                _assessFailed.value = true
            }
        }
    }

    fun next() {
        val ready = _state.value as? ShadowingState.Ready ?: return
        if (!ready.recordedOnce) return  // 未录过禁止跳过
        // A running assessment writes back this word when it ends, so it must end first; a take
        // being recorded is stopped first too, so the microphone does not go on into the next word.
        if (ready.assessing || ready.recording) return
        // For wordCount 5, wordIndex 3 loads index 4, and wordIndex 4 completes the group.
        if (ready.wordIndex + 1 < ready.wordCount) {
            loadWord(ready.wordIndex + 1)
        } else {
            _state.value = ShadowingState.GroupCompleted(
                groupIndex = groupIndex,
                groupCount = groups.size,
                wordsPracticed = ready.wordCount,
                durationSeconds = (System.currentTimeMillis() - startTime) / 1000,
            )
        }
    }

    fun nextGroup() {
        // On the last group the call is ignored and the current state stays as it is.
        if (groupIndex + 1 < groups.size) {
            groupIndex += 1
            startTime = System.currentTimeMillis()
            loadWord(0)
        }
    }

    fun done() {
        // Clears the shared session that start reads its groups from.
        PracticeSetSession.clear()
    }

    override fun onCleared() {
        // The recorder is discarded when the ViewModel is cleared, whether or not a take is being
        // recorded.
        recorder.discard()
    }
}
