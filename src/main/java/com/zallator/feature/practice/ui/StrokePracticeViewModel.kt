/*
 * Drives a stroke-writing practice over groups of words taken from PracticeSetSession, exposing
 * progress as a single state flow plus a per-stroke right/wrong event stream. After start(), each
 * word is loaded into Writing state, whose characters go through a PREVIEW then WRITING phase
 * while strokes and their match results are kept per character index. submitWord scores the
 * characters locally, switches to Feedback at once, and then creates and submits an assessment to
 * the backend in the background. From Feedback the user retries the word or moves on, which ends
 * in GroupCompleted, and nextGroup starts the following group. The mutable fields groups,
 * groupIndex, startTime and strokeDataCache are shared by all these calls, and start() must run
 * first because loadWord indexes into groups.
 */
package com.zallator.feature.practice.ui

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.data.flashcard.FlashcardItem
import com.zallator.core.network.ApiException
import com.zallator.core.network.NetworkException
import com.zallator.core.ui.stroke.CharacterStrokeData
import com.zallator.core.ui.stroke.StrokeEvaluator
import com.zallator.core.ui.stroke.UserStroke
import com.zallator.feature.practice.data.CreateStrokeAssessmentBody
import com.zallator.feature.practice.data.PracticeSetSession
import com.zallator.feature.practice.data.StrokeAssessmentApi
import com.zallator.feature.practice.data.StrokeRepository
import com.zallator.feature.practice.data.SubmitCharacterResult
import com.zallator.feature.practice.data.SubmitStrokeAssessmentBody
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import retrofit2.HttpException

@HiltViewModel
class StrokePracticeViewModel @Inject constructor(
    private val strokeRepository: StrokeRepository,
    private val assessmentApi: StrokeAssessmentApi,
) : ViewModel() {

    /**
     * Stays Loading until start() and loadWord publish a word, and returns to Loading while each
     * word's stroke data is fetched.
     */
    private val _state = MutableStateFlow<StrokePracticeState>(StrokePracticeState.Loading)
    val state: StateFlow<StrokePracticeState> = _state.asStateFlow()

    /** 每笔完成后的对错反馈（true = 正确） */
    private val _strokeFeedback = MutableSharedFlow<Boolean>(extraBufferCapacity = 4)
    /**
     * There is no replay, so results emitted while nothing collects are dropped; the extra buffer
     * lets up to four results wait for a slow collector before emit suspends.
     */
    val strokeFeedback: SharedFlow<Boolean> = _strokeFeedback.asSharedFlow()

    /**
     * Each inner list is one group of words; groupIndex picks the group that loadWord reads and
     * changes only in nextGroup.
     */
    private var groups: List<List<FlashcardItem>> = emptyList()
    private var groupIndex: Int = 0
    /**
     * Reset by start() and nextGroup, and used for durationSeconds in GroupCompleted, so the
     * duration covers a whole group, retries included.
     */
    private var startTime: Long = System.currentTimeMillis()

    /**
     * Replaced on every loadWord, so it holds only the current word's characters, keyed by
     * one-character strings; a missing or null entry means the character has no standard strokes.
     */
    private var strokeDataCache: Map<String, CharacterStrokeData?> = emptyMap()

    /**
     * An empty session goes straight to Error(null); start() does not reset groupIndex.
     */
    fun start() {
        groups = PracticeSetSession.groups()
        if (groups.isEmpty()) {
            _state.value = StrokePracticeState.Error(null)
            return
        }
        startTime = System.currentTimeMillis()
        loadWord(0)
    }

    /**
     * Reads groups[groupIndex], so groups must be non-empty, which start() ensures; a wordIndex
     * past the group's end reports the group as completed instead.
     */
    private fun loadWord(wordIndex: Int) {
        val words = groups[groupIndex]
        val word = words.getOrNull(wordIndex)
        if (word == null) {
            _state.value = StrokePracticeState.GroupCompleted(
                groupIndex = groupIndex, groupCount = groups.size,
                wordsPracticed = words.size,
                durationSeconds = (System.currentTimeMillis() - startTime) / 1000,
            )
            return
        }

        // The title is split into one string per Char, so "你好" becomes ["你", "好"]; a null title
        // gives an empty list and an Error state.
        val characters = word.title?.map { it.toString() } ?: emptyList()
        if (characters.isEmpty()) {
            // 词无文字 → 进入错误状态
            _state.value = StrokePracticeState.Error(null)
            return
        }

        // The fetch suspends, so the state changes run in a coroutine; any failure leaves an empty
        // cache, and every character is then treated as having no standard strokes.
        viewModelScope.launch {
            _state.value = StrokePracticeState.Loading
            // 获取笔顺数据失败时以空数据继续
            strokeDataCache = try {
                strokeRepository.getCharacters(characters)
            } catch (_: Throwable) { emptyMap() }

            // Every word starts at its first character in PREVIEW, with the per-character maps
            // left at their defaults.
            _state.value = StrokePracticeState.Writing(
                word = word,
                wordIndex = wordIndex,
                wordCount = groups[groupIndex].size,
                groupIndex = groupIndex,
                groupCount = groups.size,
                characters = characters,
                charIndex = 0,
                phase = CharPhase.PREVIEW,
                strokeData = strokeDataCache[characters[0]],
                userStrokes = emptyList(),
            )
        }
    }

    /** 从预览进入书写阶段 */
    fun enterWriting() {
        // Only a Writing state in PREVIEW moves on; any other state or phase is ignored.
        val current = _state.value as? StrokePracticeState.Writing ?: return
        if (current.phase != CharPhase.PREVIEW) return
        _state.value = current.copy(phase = CharPhase.WRITING)
    }

    /** 切换到指定索引的汉字并进入其预览阶段，保存当前用户笔迹后恢复目标汉字笔迹 */
    fun goToCharacter(target: Int) {
        // Out-of-range or same-index targets do nothing; strokeResults is not touched, because it
        // is already keyed by character index.
        val current = _state.value as? StrokePracticeState.Writing ?: return
        if (target !in current.characters.indices || target == current.charIndex) return
        // 保存当前汉字笔迹
        val updatedMap = current.strokesByChar.toMutableMap()
        // The live userStrokes are written back first, so returning to this character later
        // restores what was drawn.
        updatedMap[current.charIndex] = current.userStrokes
        _state.value = current.copy(
            charIndex = target,
            phase = CharPhase.PREVIEW,
            strokeData = strokeDataCache[current.characters[target]],
            userStrokes = updatedMap[target] ?: emptyList(),
            strokesByChar = updatedMap,
        )
    }

    /** 一笔书写完成 — 只收集数据和实时反馈，不触发评分 */
    fun onStrokeFinished(points: List<Offset>) {
        // The match check compares the new stroke with the standard median at the position given
        // by the number of correct strokes so far.
        val current = _state.value as? StrokePracticeState.Writing ?: return
        val strokeData = current.strokeData
        val existingResults = current.strokeResults[current.charIndex] ?: emptyList()

        // 判断本笔是否匹配标准笔顺的下一笔
        val matchesStroke = if (strokeData != null && strokeData.medians.isNotEmpty()) {
            // Wrong strokes do not move the expected stroke forward: with results [true, false,
            // true], the next median compared is index 2.
            val nextExpectedIndex = existingResults.count { it == true }
            val nextMedian = strokeData.medians.getOrNull(nextExpectedIndex)
            // Once every median has been matched, getOrNull returns null and each further stroke
            // counts as wrong.
            nextMedian != null && StrokeEvaluator.isStrokeMatch(points, nextMedian)
        } else {
            true // 无标准笔顺数据时，一律视为正确
        }

        val newStrokes = current.userStrokes + UserStroke(points)
        val newResults = existingResults + matchesStroke
        // userStrokes and strokesByChar for the current index are kept equal, which resetToStroke
        // and submitWord rely on.
        val charStrokes = current.strokesByChar + (current.charIndex to newStrokes)
        val charResults = current.strokeResults + (current.charIndex to newResults)
        // The correct count is recounted from the whole result list, so it always matches
        // strokeResults for this character.
        val correctCount = newResults.count { it == true }
        val correctCountByChar = current.correctCountByChar + (current.charIndex to correctCount)

        _state.value = current.copy(
            userStrokes = newStrokes,
            strokesByChar = charStrokes,
            strokeResults = charResults,
            correctCountByChar = correctCountByChar,
        )
        // emit suspends, so it runs in a coroutine after the state already shows the new stroke.
        viewModelScope.launch { _strokeFeedback.emit(matchesStroke) }

    }

    /** 重置当前汉字，只保留前 targetIndex + 1 笔（0 表示保留 1 笔） */
    fun resetToStroke(targetIndex: Int) {
        // Keeps the first targetIndex + 1 strokes and results: with five strokes and targetIndex
        // 1, two remain. Negative indexes or indexes past the last stroke are ignored.
        val current = _state.value as? StrokePracticeState.Writing ?: return
        if (targetIndex < 0) return
        val charStrokes = current.strokesByChar[current.charIndex] ?: emptyList()
        if (targetIndex >= charStrokes.size) return

        val updatedStrokes = charStrokes.take(targetIndex + 1)
        val prevResults = current.strokeResults[current.charIndex] ?: emptyList()
        // Results are cut to the same length as the strokes, and the correct count is recounted
        // from what is left.
        val truncatedResults = prevResults.take(targetIndex + 1)

        val updatedByChar = current.strokesByChar + (current.charIndex to updatedStrokes)
        val updatedResults = current.strokeResults + (current.charIndex to truncatedResults)
        val correctCountByChar = current.correctCountByChar + (current.charIndex to
            truncatedResults.count { it == true })

        _state.value = current.copy(
            userStrokes = updatedStrokes,
            strokesByChar = updatedByChar,
            strokeResults = updatedResults,
            correctCountByChar = correctCountByChar,
        )
    }

    /** 撤销上一笔 */
    fun undo() {
        // With no strokes drawn, both lists stay empty and the correct count is unchanged.
        val current = _state.value as? StrokePracticeState.Writing ?: return
        val charResults = current.strokeResults[current.charIndex] ?: emptyList()
        val lastCorrect = charResults.lastOrNull() == true
        val newCharResults = if (charResults.isNotEmpty()) charResults.dropLast(1) else charResults
        val newStrokes = current.userStrokes.dropLast(1)
        val updatedByChar = current.strokesByChar + (current.charIndex to newStrokes)
        val updatedResults = current.strokeResults + (current.charIndex to newCharResults)
        val correctCount = current.correctCountByChar[current.charIndex] ?: 0
        // The count drops by one only when the removed result was a correct stroke.
        val newCorrectCount = correctCount - if (lastCorrect) 1 else 0

        _state.value = current.copy(
            userStrokes = newStrokes,
            strokesByChar = updatedByChar,
            strokeResults = updatedResults,
            correctCountByChar = current.correctCountByChar + (current.charIndex to newCorrectCount),
        )
    }

    /** 主按钮按下 — 进入书写、切换到下一字或提交批改
     *  返回 true 表示动作被接受，false 表示被忽略（笔画未写完） */
    fun onPrimaryAction(): Boolean {
        // A state other than Writing reports true even though nothing happens, so callers see it
        // as accepted.
        val current = _state.value as? StrokePracticeState.Writing ?: return true
        return when (current.phase) {
            CharPhase.PREVIEW -> { enterWriting(); true }
            CharPhase.WRITING -> {
                // An unfinished character in WRITING returns false and changes nothing; a finished
                // one either submits the word, if it is the last character, or moves to the next
                // character.
                if (current.isCurrentCharacterComplete()) {
                    if (current.isCurrentCharacterLast()) submitWord() else advanceToNextChar()
                    true
                } else {
                    false
                }
            }
        }
    }

    /** 强制主按钮动作（无论当前汉字是否写完都推进） */
    fun forcePrimaryAction() {
        // Unlike onPrimaryAction, this skips the completeness check but still does nothing during
        // PREVIEW.
        val current = _state.value as? StrokePracticeState.Writing ?: return
        if (current.phase != CharPhase.WRITING) return
        if (current.isCurrentCharacterLast()) {
            submitWord()
        } else {
            advanceToNextChar()
        }
    }

    /** 自动推进到下一个汉字（直接进入该汉字的书写阶段） */
    private fun advanceToNextChar() {
        // Goes straight to the WRITING phase, unlike goToCharacter, which always shows the PREVIEW
        // first; on the last character it does nothing.
        val current = _state.value as? StrokePracticeState.Writing ?: return
        val nextIndex = current.charIndex + 1
        if (nextIndex >= current.characters.size) return
        // 保存当前汉字笔迹，进入下一个汉字书写
        val updatedMap = current.strokesByChar + (current.charIndex to current.userStrokes)
        _state.value = current.copy(
            charIndex = nextIndex,
            phase = CharPhase.WRITING,
            strokeData = strokeDataCache[current.characters[nextIndex]],
            userStrokes = (updatedMap[nextIndex] ?: emptyList()),
            strokesByChar = updatedMap,
        )
    }

    /** 提交批改，获取评分结果并回写到后端 */
    fun submitWord() {
        // Characters with no standard stroke data map to null and are left out of the scored
        // results.
        val current = _state.value as? StrokePracticeState.Writing ?: return

        // 本地评分，用于结果页即时展示
        val charResults = current.characters.mapIndexed { i, char ->
            strokeDataCache[char]?.let { data ->
                StrokeEvaluator.evaluateCharacter(
                    character = char,
                    characterIndex = i,
                    userStrokes = current.strokesByChar[i] ?: emptyList(),
                    standard = data,
                )
            }
        }

        // The average total of the characters that have stroke data; 0 when none has.
        val scored = charResults.filterNotNull()
        // Integer division, so totals of 80 and 91 give an average of 171 / 2 = 85.
        val avgTotal = if (scored.isEmpty()) 0 else scored.sumOf { it.totalScore } / scored.size

        // 立即切换到结果状态，不阻塞 UI；submitting=true 表示正在向后端提交评分
        val feedbackState = StrokePracticeState.Feedback(
            word = current.word,
            wordIndex = current.wordIndex,
            wordCount = current.wordCount,
            groupIndex = current.groupIndex,
            groupCount = current.groupCount,
            characters = current.characters,
            results = scored,
            totalScore = avgTotal,
            strokesByChar = current.strokesByChar,
            strokeDataByChar = strokeDataCache,
            submitting = true,
        )
        // Set before any network call, so the result page appears even if the backend is slow or
        // fails.
        _state.value = feedbackState

        // 后台异步回写后端，结束后（无论成败）submitting=false
        viewModelScope.launch {
            try {
                // Transport errors are rewrapped as NetworkException, with the HTTP code when
                // there is one, so every failure reaches the single catch below.
                val create = try {
                    // The vocabulary id is the word's itemId, or its id when itemId is null.
                    assessmentApi.create(CreateStrokeAssessmentBody(
                        vocabularyId = feedbackState.word.itemId ?: feedbackState.word.id
                    ))
                } catch (e: HttpException) {
                    throw NetworkException(e, e.code())
                } catch (e: IOException) {
                    throw NetworkException(e)
                }
                if (!create.isSuccess) throw ApiException(create.code, create.message)
                // A successful response without data is also treated as a failure, because the
                // assessment id is needed for the submit call.
                val created = create.data ?: throw ApiException(create.code, "empty data")
                val strokeId = created.assessmentStrokeId

                // If no character has a result, the submit call is skipped, but the assessment
                // created above remains.
                val charResultList = buildCharResults(feedbackState)
                if (charResultList.isNotEmpty()) {
                    // The word's scores are the averages over its characters, as on the result page.
                    fun avg(score: (SubmitCharacterResult) -> Int) = charResultList.sumOf(score) / charResultList.size
                    val submit = try {
                        assessmentApi.submit(strokeId, SubmitStrokeAssessmentBody(
                            totalScore = avg { it.totalScore },
                            orderScore = avg { it.orderScore },
                            completenessScore = avg { it.completenessScore },
                            positionScore = avg { it.positionScore },
                            structureScore = avg { it.structureScore },
                            strokeOrderErrors = "[]",
                            characters = charResultList,
                        ))
                    } catch (e: HttpException) {
                        throw NetworkException(e, e.code())
                    } catch (e: IOException) {
                        throw NetworkException(e)
                    }
                    if (!submit.isSuccess) throw ApiException(submit.code, submit.message)
                }
            } catch (_: Exception) {
                // 提交失败时仅结束提交状态
            }
            // This runs after success or any swallowed Exception; the Feedback is updated only if
            // it is still showing, so a user who already moved on is not sent back to it.
            _state.compareAndSet(feedbackState, feedbackState.copy(submitting = false))
        }
    }

    /** 从结果页重新开始当前词 */
    fun retryWord() {
        // Rebuilds Writing from scratch, so all strokes, results and counts for the word are
        // discarded; the cache still holds this word's stroke data.
        val result = _state.value as? StrokePracticeState.Feedback ?: return
        _state.value = StrokePracticeState.Writing(
            word = result.word,
            wordIndex = result.wordIndex,
            wordCount = result.wordCount,
            groupIndex = result.groupIndex,
            groupCount = result.groupCount,
            characters = result.characters,
            charIndex = 0,
            phase = CharPhase.PREVIEW,
            strokeData = strokeDataCache[result.characters[0]],
            userStrokes = emptyList(),
        )
    }

    /** 进入下一词 */
    fun nextWordFromFeedback() {
        // A following word goes through loadWord, which fetches new stroke data; after the last
        // word, GroupCompleted is built directly from the Feedback.
        val result = _state.value as? StrokePracticeState.Feedback ?: return
        val nextIndex = result.wordIndex + 1
        if (nextIndex < result.wordCount) {
            loadWord(nextIndex)
        } else {
            _state.value = StrokePracticeState.GroupCompleted(
                groupIndex = result.groupIndex, groupCount = result.groupCount,
                wordsPracticed = result.wordCount,
                durationSeconds = (System.currentTimeMillis() - startTime) / 1000,
            )
        }
    }

    /** 构建逐字提交数据，每字带独立评分和错误列表 */
    private fun buildCharResults(feedback: StrokePracticeState.Feedback): List<SubmitCharacterResult> {
        // Reuses the locally scored result for each index and falls back to scoring from the
        // cache; characters without either are left out.
        return feedback.characters.mapIndexedNotNull { i, char ->
            val result = feedback.results.find { it.characterIndex == i } ?: run {
                val data = strokeDataCache[char]
                if (data != null) {
                    val userStrokes = feedback.strokesByChar[i] ?: emptyList()
                    StrokeEvaluator.evaluateCharacter(char, i, userStrokes, data)
                } else null
            } ?: return@mapIndexedNotNull null
            SubmitCharacterResult(
                characterIndex = i,
                character = char,
                totalScore = result.totalScore,
                orderScore = result.orderScore,
                completenessScore = result.completenessScore,
                positionScore = result.positionScore,
                structureScore = result.structureScore,
                strokeErrors = encodeErrors(result),
            )
        }
    }

    /**
     * Produces a JSON array with one object per stroke error: the error type's enum name, the
     * message, and standardStrokeIndex only when it is not null.
     */
    private fun encodeErrors(result: StrokeEvaluator.CharacterResult): String {
        val arr = buildJsonArray {
            result.strokeErrors.forEach { err ->
                add(buildJsonObject {
                    put("type", err.type.name)
                    err.standardStrokeIndex?.let { put("standardStrokeIndex", it) }
                    put("message", err.message)
                })
            }
        }
        return Json.encodeToString(
            JsonArray.serializer(), arr,
        )
    }

    /** 开始下一组 */
    fun nextGroup() {
        // On the last group this does nothing, so the state stays GroupCompleted.
        if (groupIndex + 1 < groups.size) {
            groupIndex++
            startTime = System.currentTimeMillis()
            loadWord(0)
        }
    }

    /** 结束练习，清理会话 */
    fun done() {
        // Only the session is cleared; the view model's state and fields are left as they are.
        PracticeSetSession.clear()
    }
}
