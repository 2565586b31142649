/*
 * Runs a sentence-by-sentence dubbing practice session and publishes every step as one
 * DubPracticeState flow. start loads the work, the material sentences and the material detail in
 * parallel, then merges them into a Ready state. From Ready, the user hears the standard audio and
 * starts recording after a 3-second countdown. Recording stops by hand or automatically, and each
 * take is uploaded, assessed and linked to its sentence. next advances only after the current
 * sentence has an assessment, and on the last sentence it submits the work; the two Job fields let
 * later calls cancel pending timers.
 */
package com.zallator.feature.dub.ui

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.data.audio.AudioRecorderManager
import com.zallator.core.data.speech.SpeechAssessmentRepository
import com.zallator.core.data.upload.UploadRepository
import com.zallator.core.network.TokenManager
import com.zallator.core.ui.audio.AudioPlayer
import com.zallator.core.ui.audio.TtsSpeaker
import com.zallator.feature.dub.data.DubRepository
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 配音练习：试听标准音 → 录音（先倒计时）→ 评测 → 下一句；
 * 全部完成后 completeWork。
 */
@HiltViewModel
class DubPracticeViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: DubRepository,
    private val recorder: AudioRecorderManager,
    private val uploadRepository: UploadRepository,
    private val speechRepository: SpeechAssessmentRepository,
    private val audioPlayer: AudioPlayer,
    private val ttsSpeaker: TtsSpeaker,
    private val tokenManager: TokenManager,
) : ViewModel() {

    /**
     * checkNotNull throws if the "materialId" key is absent, so this ViewModel cannot be built
     * without it.
     */
    private val materialId: String = checkNotNull(savedStateHandle["materialId"])

    /**
     * Every action below returns early unless the state is Ready, so nothing responds until start
     * has succeeded.
     */
    private val _state = MutableStateFlow<DubPracticeState>(DubPracticeState.Loading)
    val state: StateFlow<DubPracticeState> = _state.asStateFlow()

    /**
     * Held so stopRecording and onCleared can cancel the pending auto-stop.
     */
    private var autoStopJob: Job? = null
    private var countdownJob: Job? = null
    /** The last take, kept for [playUserRecording]. */
    private var userRecording: File? = null

    fun start() {
        viewModelScope.launch {
            if (tokenManager.token.value.isNullOrBlank()) {
                _state.value = DubPracticeState.NeedLogin
                return@launch
            }
            _state.value = DubPracticeState.Loading
            try {
                // The three requests run concurrently. runCatching turns each failure into a log
                // line plus null or an empty list, and only a missing work leads to Error.
                val workDeferred = async {
                    runCatching { repository.createWork(materialId) }
                        .onFailure { Log.w("DubPractice", "createWork failed", it) }.getOrNull()
                }
                val sentencesDeferred = async {
                    runCatching { repository.materialSentences(materialId) }
                        .onFailure { Log.w("DubPractice", "materialSentences failed", it) }.getOrDefault(emptyList())
                }
                val detailDeferred = async {
                    runCatching { repository.materialDetail(materialId) }
                        .onFailure { Log.w("DubPractice", "materialDetail failed", it) }.getOrNull()
                }

                val work = workDeferred.await()
                if (work == null) {
                    _state.value = DubPracticeState.Error
                    return@launch
                }
                val materialSentences = sentencesDeferred.await()
                val detail = detailDeferred.await()
                // Each work sentence is paired with a material sentence by list position first,
                // then by seq equal to its sentenceIndex. Only non-null material fields override.
                // For example, with 2 material sentences and 3 work sentences, the third is
                // matched by seq; if nothing matches, it keeps its own text and timings.
                val mergedWork = work.copy(
                    sentences = work.sentences?.mapIndexed { index, ws ->
                        val ms = materialSentences.getOrNull(index)
                            ?: materialSentences.firstOrNull { it.seq == ws.sentenceIndex }
                        ws.copy(
                            text = ms?.textZh ?: ws.text,
                            pinyin = ms?.pinyin ?: ws.pinyin,
                            translationEn = ms?.translationEn ?: ws.translationEn,
                            startMs = ms?.startTime ?: ws.startMs,
                            endMs = ms?.endTime ?: ws.endMs,
                        )
                    },
                )
                // videoUrl and coverUrl are null when materialDetail failed.
                _state.value = DubPracticeState.Ready(mergedWork, currentIndex = 0, videoUrl = detail?.videoUrl, coverUrl = detail?.coverUrl)
            } catch (e: Exception) {
                Log.w("DubPractice", "start failed", e)
                _state.value = DubPracticeState.Error
            }
        }
    }

    /** 是否已有录音权限。 */
    fun hasRecordPermission(): Boolean = recorder.hasPermission()

    fun playStandard() {
        val ready = _state.value as? DubPracticeState.Ready ?: return
        val sentence = ready.work.sentences?.getOrNull(ready.currentIndex) ?: return
        val audioKey = sentence.audioKey
        // A null or blank audioKey falls back to speaking the sentence text with TTS.
        if (!audioKey.isNullOrBlank()) audioPlayer.play(audioKey) else ttsSpeaker.speak(sentence.text)
    }

    /** 回放本句用户自己的录音。 */
    fun playUserRecording() {
        if (_state.value !is DubPracticeState.Ready) return
        // Plays the file from the most recent recorder.stop, and does nothing if no take exists
        // yet.
        userRecording?.let { audioPlayer.play(it.absolutePath) }
    }

    /** 先 3-2-1 倒计时再开录；倒计时内可 [cancelCountdown] 取消。 */
    fun startRecording() {
        val ready = _state.value as? DubPracticeState.Ready ?: return
        // These guards stop a second countdown or recording from overlapping one that is already
        // running or being assessed.
        if (ready.assessing || ready.recording || ready.countdown != null) return
        if (!recorder.hasPermission()) return
        // The countdown is set before the job starts, so the UI shows 3 at once and the previous
        // assessment is cleared.
        _state.value = ready.copy(countdown = 3, assessment = null, feedbackItems = emptyList())
        countdownJob = viewModelScope.launch {
            // Each tick re-reads the state, because cancelCountdown signals cancellation by
            // setting countdown to null. Ticks 3, 2 and 1 each wait 1000 ms, so recording begins
            // about 3 s after the call.
            for (n in 3 downTo 1) {
                val s = _state.value as? DubPracticeState.Ready ?: return@launch
                if (s.countdown == null) return@launch // 已取消
                _state.value = s.copy(countdown = n)
                delay(1000)
            }
            val s = _state.value as? DubPracticeState.Ready ?: return@launch
            // This re-check covers a cancel that arrives during the last delay.
            if (s.countdown == null) return@launch // 倒计时末尾被取消
            beginRecording(s)
        }
    }

    fun cancelCountdown() {
        val ready = _state.value as? DubPracticeState.Ready ?: return
        if (ready.countdown == null) return
        countdownJob?.cancel()
        _state.value = ready.copy(countdown = null)
    }

    private fun beginRecording(s: DubPracticeState.Ready) {
        // catching 只包住 recorder.start()；之后的状态更新 + scheduleAutoStop 在 catch 外。
        val attempt = runCatching { recorder.start() }
        attempt.onSuccess {
            // Recording is marked only after recorder.start succeeds. Auto-stop is scheduled
            // outside runCatching, so its failures are not treated as a failed start.
            _state.value = s.copy(recording = true, countdown = null, assessment = null, feedbackItems = emptyList())
            scheduleAutoStop(s)
        }
        attempt.onFailure {
            _state.value = s.copy(countdown = null) // 开录失败，复位倒计时
        }
    }

    /** 音轨到点自动停录：本句 endMs-startMs（+1s 余量）后停。 */
    private fun scheduleAutoStop(s: DubPracticeState.Ready) {
        autoStopJob?.cancel()
        val sentence = s.work.sentences?.getOrNull(s.currentIndex) ?: return
        // Missing timings count as 0. For example, startMs 2000 and endMs 4500 give 2500, so
        // stopRecording fires after 3500 ms. A non-positive duration schedules nothing, and the
        // user must stop by hand.
        val durationMs = (sentence.endMs ?: 0) - (sentence.startMs ?: 0)
        if (durationMs <= 0) return
        autoStopJob = viewModelScope.launch {
            delay(durationMs + 1000L)
            stopRecording()
        }
    }

    fun stopRecording() {
        val ready = _state.value as? DubPracticeState.Ready ?: return
        // Guards against a double stop, such as a manual stop racing the auto-stop job.
        if (!ready.recording) return
        autoStopJob?.cancel()
        countdownJob?.cancel()
        val file = recorder.stop()
        userRecording = file
        // assessing is raised before the upload. When stop returns no file, the flags are reset
        // straight away instead.
        _state.value = ready.copy(recording = false, assessing = true, countdown = null)
        if (file != null) assess(file, ready) else _state.value = ready.copy(recording = false, assessing = false, countdown = null)
    }

    private fun assess(file: File, s: DubPracticeState.Ready) {
        viewModelScope.launch {
            try {
                val sentence = s.work.sentences?.getOrNull(s.currentIndex) ?: return@launch
                // 三步：上传录音 → 评测 → 关联句子录音
                val creds = uploadRepository.getS3Credentials(file.name, "USER_RECORDING", "audio/mp4")
                // A failed upload clears the flags without an assessment, so next stays blocked
                // until a new take is assessed.
                if (!uploadRepository.uploadFile(creds, file, "audio/mp4")) {
                    _state.value = s.copy(recording = false, assessing = false, countdown = null)
                    return@launch
                }
                val result = speechRepository.createAndPoll(
                    referenceText = sentence.text,
                    audioKey = creds.objectKey,
                )
                // A failure to link the sentence is ignored, and the assessment is still shown.
                runCatching { repository.recordSentence(s.work.workId, s.currentIndex, result.id) }
                _state.value = s.copy(
                    recording = false,
                    assessing = false,
                    countdown = null,
                    assessment = result,
                    feedbackItems = result.pinyinDetails.orEmpty().mapNotNull { detail ->
                        detail.pinyin?.let { PhraseFeedbackItem(pinyin = it, score = detail.score ?: 0) }
                    },
                )
            } catch (e: Exception) {
                // Any upload or assessment exception leaves the sentence unassessed and ready for
                // another take.
                _state.value = s.copy(recording = false, assessing = false, countdown = null)
            }
        }
    }

    fun previous() {
        val ready = _state.value as? DubPracticeState.Ready ?: return
        // On the first sentence this does nothing.
        if (ready.currentIndex <= 0) return
        countdownJob?.cancel()
        _state.value = ready.copy(currentIndex = ready.currentIndex - 1, recording = false, assessing = false, assessment = null, feedbackItems = emptyList(), countdown = null)
    }

    fun next() {
        val ready = _state.value as? DubPracticeState.Ready ?: return
        // A sentence must be assessed before moving on.
        if (ready.assessment == null) return
        // With 5 sentences, indexes 0 to 3 advance and index 4 completes. Null sentences count as
        // an empty list, which gives a bound of -1, so the call completes at once.
        if (ready.currentIndex < ready.work.sentences.orEmpty().size - 1) {
            countdownJob?.cancel()
            _state.value = ready.copy(currentIndex = ready.currentIndex + 1, recording = false, assessing = false, assessment = null, feedbackItems = emptyList(), countdown = null)
        } else {
            complete(ready)
        }
    }

    /** 最后一句评测后提交作品。 */
    private fun complete(ready: DubPracticeState.Ready) {
        viewModelScope.launch {
            // assessing stays true while completeWork runs, which blocks new recordings.
            _state.value = ready.copy(assessing = true)
            try {
                repository.completeWork(ready.work.workId)
                _state.value = DubPracticeState.Completed(ready.work.workId)
            } catch (e: Exception) {
                Log.w("DubPractice", "complete failed", e)
                // A failed submission replaces Ready with Error, so the session's progress is no
                // longer exposed.
                _state.value = DubPracticeState.Error
            }
        }
    }

    override fun onCleared() {
        // The timers are cancelled before the recorder is told to discard, so no pending job calls
        // stopRecording afterward.
        autoStopJob?.cancel()
        countdownJob?.cancel()
        recorder.discard()
    }
}
