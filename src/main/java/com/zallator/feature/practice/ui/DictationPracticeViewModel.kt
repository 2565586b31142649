/*
 * Runs a dictation session in which each group of words from PracticeSetSession is flattened into
 * one task per character, and each task moves from Writing to Feedback before the next task or
 * GroupCompleted. start must be called first: it fills groups and calls loadGroup, which builds
 * tasks and resets the timer, and loadTask then fetches stroke data and plays the prompt. The
 * handwriting actions and check act only while the state is Writing, and next and retry act only
 * while it is Feedback. groups, groupIndex, tasks and startTime are mutable fields shared across
 * these calls, and each scored result is sent to dictationApi without waiting for it.
 */
package com.zallator.feature.practice.ui

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.ui.audio.AudioPlayer
import com.zallator.core.ui.audio.TtsSpeaker
import com.zallator.core.ui.stroke.CharacterStrokeData
import com.zallator.core.ui.stroke.StrokeEvaluator
import com.zallator.core.ui.stroke.UserStroke
import com.zallator.feature.practice.data.DictationApi
import com.zallator.feature.practice.data.DictationRecordBody
import com.zallator.feature.practice.data.DictationWord
import com.zallator.feature.practice.data.PracticeSetSession
import com.zallator.feature.practice.data.StrokeRepository
import com.zallator.feature.practice.data.unwrapData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 听写核心逻辑。
 *
 * 进入后从 [PracticeSetSession] 取一组听写，把它压成“一字一任务”；遍历任务，
 * 每个任务：播放音频 → 手写板接收笔画 → 检查评分 → 展示反馈 → 下一题。
 * 听写无 skip（任务由听写内容决定）。
 */
@HiltViewModel
class DictationPracticeViewModel @Inject constructor(
    private val dictationApi: DictationApi,
    private val strokeRepository: StrokeRepository,
    private val audioPlayer: AudioPlayer,
    private val ttsSpeaker: TtsSpeaker,
) : ViewModel() {

    /**
     * The state stays Loading until start and loadTask replace it, and it becomes Error only when
     * the session has no groups.
     */
    private val _state = MutableStateFlow<DictationState>(DictationState.Loading)
    val state: StateFlow<DictationState> = _state.asStateFlow()

    /** 当前字缺少笔顺数据、无法评分时的提示标记。 */
    private val _noStrokeData = MutableStateFlow(false)
    val noStrokeData: StateFlow<Boolean> = _noStrokeData.asStateFlow()

    private var groups: List<List<DictationWord>> = emptyList()
    private var groupIndex = 0
    private var tasks: List<DictationTask> = emptyList()
    /**
     * loadGroup resets this, so elapsed seconds are counted from the first task of the current
     * group, not from start.
     */
    private var startTime = System.currentTimeMillis()

    fun start() {
        viewModelScope.launch {
            _state.value = DictationState.Loading
            val g = PracticeSetSession.dictationGroups()
            if (g.isEmpty()) {
                _state.value = DictationState.Error(null)
                return@launch
            }
            groups = g
            groupIndex = 0
            loadGroup(0)
        }
    }

    /** 压平第 gi 组为任务并进入第一题。 */
    private fun loadGroup(gi: Int) {
        val group = groups.getOrNull(gi)
        if (group == null) {
            // An index past the last group reports a completed group with zero tasks and zero
            // seconds instead of failing.
            _state.value = DictationState.GroupCompleted(gi, groups.size, 0, 0L)
            return
        }
        // Each character becomes its own task that carries the whole word's data, so a
        // two-character word gives two tasks with the same wordId and audio.
        tasks = group.flatMap { w -> w.hanzi.map { ch ->
            DictationTask(w.wordId, ch.toString(), w.translationEn, w.audioUrl, w.hanzi)
        } }
        startTime = System.currentTimeMillis()
        viewModelScope.launch { loadTask(0) }
    }

    private suspend fun loadTask(taskIndex: Int) {
        val task = tasks.getOrNull(taskIndex)
        if (task == null) {
            // Integer division truncates, so 95400 ms is reported as 95 seconds.
            val elapsed = (System.currentTimeMillis() - startTime) / 1000
            _state.value = DictationState.GroupCompleted(groupIndex, groups.size, tasks.size, elapsed)
            return
        }
        // A thrown lookup or a missing key both leave stroke null, so Writing is still shown and
        // check later raises noStrokeData instead of scoring.
        val stroke = runCatching {
            strokeRepository.getCharacters(listOf(task.character))
        }.getOrDefault(emptyMap())[task.character]

        // A new task starts without the previous task's missing-data prompt.
        _noStrokeData.value = false
        _state.value = DictationState.Writing(task, taskIndex, tasks.size, stroke, emptyList())
        // The audio plays here on every task load, but retry does not go through loadTask and so
        // does not replay it.
        playAudio(task)  // 自动播放一次
    }

    /** 发音：有 audioUrl 用在线音频，否则 TTS 读听写内容。 */
    fun playAudio(task: DictationTask? = null) {
        // With no argument it uses the current Writing task, and in any other state it does
        // nothing.
        val target = task
            ?: (_state.value as? DictationState.Writing)?.task ?: return
        if (!target.audioUrl.isNullOrBlank()) {
            audioPlayer.play(target.audioUrl)
        } else {
            ttsSpeaker.speak(target.audioText)
        }
    }

    // region 手写板动作
    fun onStrokeFinished(points: List<Offset>) {
        val s = _state.value as? DictationState.Writing ?: return
        // Strokes are kept in drawing order, which undo relies on when it removes the newest one.
        _state.value = s.copy(userStrokes = s.userStrokes + UserStroke(points))
    }

    fun undo() {
        val s = _state.value as? DictationState.Writing ?: return
        // On an empty list, dropLast leaves the list empty.
        _state.value = s.copy(userStrokes = s.userStrokes.dropLast(1))
    }

    fun clear() {
        val s = _state.value as? DictationState.Writing ?: return
        _state.value = s.copy(userStrokes = emptyList())
    }

    /** 检查评分：覆盖率达标记为正确，再按权重合成总分。 */
    fun check() {
        val s = _state.value as? DictationState.Writing ?: return
        if (s.strokeData == null) {
            // The state stays Writing, so the user's strokes are kept and only the prompt flag
            // changes.
            _noStrokeData.value = true
            return
        }
        val result = StrokeEvaluator.evaluateCharacter(
            character = s.task.character,
            characterIndex = 0,
            userStrokes = s.userStrokes,
            standard = s.strokeData,
        )
        // completenessScore is on a 0–100 scale, so it is turned into a fraction before it is
        // compared with the pass threshold.
        val completenessPct = result.completenessScore / 100f
        val correct = completenessPct >= StrokeEvaluator.Config.coveragePassThreshold
        val accuracy = if (correct) 100 else 0
        // Example: a passing attempt with completeness 80 and order 60 gives 60 + 20 + 9 = 89, and
        // a failing one with completeness 40 and order 100 gives 0 + 10 + 15 = 25.
        val score = ((accuracy * 0.60f) + (result.completenessScore * 0.25f) + (result.orderScore * 0.15f))
            .toInt().coerceIn(0, 100)

        _state.value = DictationState.Feedback(
            task = s.task,
            taskIndex = s.taskIndex,
            taskCount = s.taskCount,
            totalScore = score,
            correct = correct,
            correctnessScore = accuracy,
            completenessScore = result.completenessScore,
            orderScore = result.orderScore,
            userStrokes = s.userStrokes,
            isLast = s.taskIndex == s.taskCount - 1,
        )
        // The report uses the same score and correctness as the Feedback state just set.
        reportRecord(s.task, score, correct)
    }

    /** 上报听写记录，忽略失败；响应无数据。 */
    private fun reportRecord(task: DictationTask, score: Int, correct: Boolean) {
        viewModelScope.launch {
            // unwrapData runs inside runCatching, so network and unwrap failures are both dropped
            // and the UI is not affected.
            runCatching {
                dictationApi.record(
                    DictationRecordBody(
                        wordId = task.wordId,
                        mode = "STANDARD",
                        score = score,
                        isCorrect = if (correct) 1 else 0,
                        practicedTime = Instant.now().toString(),
                    )
                ).unwrapData()
            }
        }
    }

    /** 评分后进入下一题；已是最后一题则结束本组。 */
    fun next() {
        val f = _state.value as? DictationState.Feedback ?: return
        // While tasks remain, the next one is loaded. After the last task, the group completes
        // with the time elapsed since loadGroup.
        if (f.taskIndex + 1 < f.taskCount) {
            viewModelScope.launch { loadTask(f.taskIndex + 1) }
        } else {
            val elapsed = (System.currentTimeMillis() - startTime) / 1000
            _state.value = DictationState.GroupCompleted(groupIndex, groups.size, f.taskCount, elapsed)
        }
    }

    fun nextGroup() {
        // On the last group this returns early, leaving the GroupCompleted state unchanged.
        if (groupIndex + 1 >= groups.size) return
        groupIndex += 1
        loadGroup(groupIndex)
    }

    /** 重写当前题：恢复手写板到写作态。 */
    fun retry() {
        val f = _state.value as? DictationState.Feedback ?: return
        viewModelScope.launch {
            // Stroke data is fetched again the same way as in loadTask, and the board is reset to
            // an empty stroke list for the same task index.
            val stroke = runCatching {
                strokeRepository.getCharacters(listOf(f.task.character))
            }.getOrDefault(emptyMap())[f.task.character]
            _state.value = DictationState.Writing(f.task, f.taskIndex, f.taskCount, stroke, emptyList())
        }
    }

    override fun onCleared() {
        // Audio playback is stopped when the ViewModel is cleared, so a clip does not keep playing
        // after the screen is gone.
        audioPlayer.stop()
    }
}
