/*
 * Loads the course catalog, and the learner's progress when a token is present, then turns them
 * into a six-level catalog view published through a StateFlow. When logged in, load runs both
 * fetches at once, and only a catalog failure counts as an error. buildLevels walks every level,
 * unit and lesson. For each lesson it asks lessonStatus for a state and computeLessonLockHint for
 * a lock hint, and it turns each unit quiz and level test into an entry through toQuizEntry and
 * quizStatus. Progress is optional throughout, and a missing progress record falls back to locked
 * or default values.
 */
package com.zallator.feature.learn.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.network.TokenManager
import com.zallator.feature.learn.data.CatalogGroupPayload
import com.zallator.feature.learn.data.CatalogLesson
import com.zallator.feature.learn.data.CatalogQuizEntry
import com.zallator.feature.learn.data.CatalogQuizPayload
import com.zallator.feature.learn.data.CatalogStatus
import com.zallator.feature.learn.data.CatalogUnit
import com.zallator.feature.learn.data.CatalogUnitInfo
import com.zallator.feature.learn.data.CatalogUnitPayload
import com.zallator.feature.learn.data.CourseProgress
import com.zallator.feature.learn.data.CourseRepository
import com.zallator.feature.learn.data.LessonLockHint
import com.zallator.feature.learn.data.LevelCatalog
import com.zallator.feature.learn.data.QuizEntryStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 课程目录 ViewModel。
 *
 * 有 token 时并行拉 course-progress 与 catalog，按状态机纯函数计算每节 [CatalogStatus]。
 * 未登录则只用 catalog，所有 lesson 锁定。
 */
@HiltViewModel
class CourseCatalogViewModel @Inject constructor(
    private val repository: CourseRepository,
    private val tokenManager: TokenManager
) : ViewModel() {
    /**
     * On success each load replaces the whole state; on failure the earlier levels and progress
     * are kept and only the flags change.
     */
    private val _uiState = MutableStateFlow(CatalogUiState())
    val uiState: StateFlow<CatalogUiState> = _uiState.asStateFlow()

    /**
     * Reads the token every time it is called rather than caching it, so load and lessonStatus
     * each see the token as it is at that moment.
     */
    private fun isLoggedIn(): Boolean = !tokenManager.token.value.isNullOrBlank()

    /** 无 token 时只拉 catalog，有 token 时并行拉 progress 与 catalog。 */
    fun load() {
        viewModelScope.launch {
            // The old levels stay in place while loading, so the screen can keep showing them.
            _uiState.value = _uiState.value.copy(loading = true, error = false)

            // A null Deferred means progress is never fetched, and the result is then handled the
            // same way as a failed progress fetch.
            val progressResult: Deferred<Result<CourseProgress>>? = if (isLoggedIn()) {
                async {
                    runCatching { repository.getProgress() }
                        .onFailure { Log.w("CourseCatalogVM", "getProgress failed", it) }
                }
            } else null

            // Both async blocks start before either is awaited, so the two requests overlap.
            // runCatching turns a thrown exception into a Result, so one failing fetch does not
            // cancel the other.
            val catalogResult = async {
                runCatching { repository.getCatalog() }
                    .onFailure { Log.w("CourseCatalogVM", "getCatalog failed", it) }
            }

            // A progress failure only leaves progress null; the catalog is still built from the
            // catalog data alone.
            val progress = progressResult?.await()?.getOrNull()
            val catalogGroups = catalogResult.await().getOrNull()

            if (catalogGroups == null) {
                Log.w("CourseCatalogVM", "load catalog failed")
                _uiState.value = _uiState.value.copy(loading = false, error = true)
                return@launch
            }

            _uiState.value = CatalogUiState(
                loading = false,
                progress = progress,
                levels = buildLevels(catalogGroups, progress),
                currentLevel = progress?.currentLevel?.coerceIn(1, 6) ?: 1,
                isLoggedIn = isLoggedIn()
            )
        }
    }

    // ── 私有纯函数 ────────────────────────────────────────────────────────────

    private fun buildLevels(catalog: List<CatalogGroupPayload>, progress: CourseProgress?): List<LevelCatalog> {
        // associateBy keeps the last entry when two share an hskLevel.
        val progressByLevel = progress?.levelProgress?.associateBy { it.hskLevel } ?: emptyMap()
        val catalogByLevel = catalog.associateBy { it.hskLevel }

        // Always yields exactly six levels. A level missing from the catalog gets no units and a
        // null levelTest.
        return (1..6).map { level: Int ->
            val group = catalogByLevel[level]
            val units = group?.units.orEmpty()

            val catalogUnits = units.map { unit ->
                val lessons = unit.lessons.sortedBy { it.lessonNo }
                // Unit progress is matched by unitId; a unit with no match shows 0 percent.
                val unitProgress = progress?.unitProgress?.firstOrNull { it.unitId == unit.unitId }
                val unitInfo = CatalogUnitInfo(
                    unitId = unit.unitId,
                    unitNo = unit.unitNo,
                    titleZh = unit.titleZh,
                    titleEn = unit.titleEn,
                    unitProgressPercent = unitProgress?.percent ?: 0
                )
                // idx is the position in the list sorted by lessonNo, which is the order the lock
                // hint relies on.
                val catalogLessons = lessons.mapIndexed { idx, l ->
                    val status = lessonStatus(level, l.lessonId, l.lessonNo, progress)
                    // Only the lesson recorded as lastLesson gets a percent; every other lesson
                    // gets null.
                    val inProgressPercent = progress?.lastLesson
                        ?.takeIf { it.lessonId == l.lessonId }
                        ?.lessonProgressPercent
                    val lockHint = computeLessonLockHint(unit.unitNo, idx, status)
                    CatalogLesson(
                        lessonId = l.lessonId,
                        lessonNo = l.lessonNo,
                        title = l.title,
                        status = status,
                        hskLevel = level,
                        lessonProgressPercent = inProgressPercent,
                        unitId = unit.unitId,
                        lockHint = lockHint
                    )
                }
                // A unit quiz passes its own unit, while the level test below passes null, so it
                // never gets a nextUnitNo.
                val quiz = unit.quiz?.let { q -> toQuizEntry(q, unit, units, progress) }
                CatalogUnit(info = unitInfo, lessons = catalogLessons, quiz = quiz)
            }

            val levelTest = group?.levelTest?.let { lt -> toQuizEntry(lt, null, units, progress) }
            LevelCatalog(
                level = level,
                progress = progressByLevel[level],
                units = catalogUnits,
                levelTest = levelTest
            )
        }
    }

    /** 按状态机推导每节课状态。 */
    private fun lessonStatus(level: Int, lessonId: String, lessonNo: Int, progress: CourseProgress?): CatalogStatus {
        // 1. 后端已给状态
        val backendStatus = progress?.lessons?.firstOrNull { it.lessonId == lessonId }?.status
        // A status from the backend takes priority. A string that matches no CatalogStatus name
        // makes valueOf throw, and the lesson becomes LOCKED.
        if (backendStatus != null) return try {
            CatalogStatus.valueOf(backendStatus)
        } catch (_: Exception) { CatalogStatus.LOCKED }
        // Without a backend status, a logged-out user sees every lesson locked.
        if (!isLoggedIn()) return CatalogStatus.LOCKED

        // 2. lastLesson 作线性边界
        val last = progress?.lastLesson
        if (progress == null || last == null) {
            // When logged in but with no lastLesson, only level 1 lesson 1 is open.
            return if (level == 1 && lessonNo == 1) CatalogStatus.NOT_STARTED else CatalogStatus.LOCKED
        }
        // Example: if lastLesson is level 2 lesson 3, any level 1 lesson and level 2 lesson 2 are
        // COMPLETED, level 2 lesson 3 takes last.status, and the lesson whose id equals
        // nextLessonId is NOT_STARTED. lessonNo is compared across the whole level, not per unit.
        return when {
            lessonId == last.lessonId -> last.status
            level < last.hskLevel || (level == last.hskLevel && lessonNo < last.lessonNo) -> CatalogStatus.COMPLETED
            progress.nextLessonId == lessonId -> CatalogStatus.NOT_STARTED
            else -> CatalogStatus.LOCKED
        }
    }

    /** 从 CatalogQuizPayload 推导 [QuizEntryStatus]。 */
    private fun quizStatus(payload: CatalogQuizPayload, progress: CourseProgress?): QuizEntryStatus {
        // passed：进度中已 pass
        if (progress?.passedQuizzes.orEmpty().any { it.quizId == payload.quizId }) return QuizEntryStatus.PASSED
        // 当前解封
        progress?.currentUnitQuiz?.takeIf { it.quizId == payload.quizId }?.status?.let { return it }
        // Checked only after the passed check and the current unit quiz check, so a quiz matching
        // both takes the earlier status.
        progress?.currentLevelTest?.takeIf { it.quizId == payload.quizId }?.status?.let { return it }
        return QuizEntryStatus.LOCKED
    }

    /**
     * 锁定 lesson 的 hint：单元内按顺序推导。
     * 只给极简系统语态：Previous(前一节) / UnitQuiz(N)(上单元 quiz) / null(无可追踪锁定)。
     */
    private fun computeLessonLockHint(unitNo: Int, lessonIndex: Int, status: CatalogStatus): LessonLockHint? {
        // Example: a locked lesson at idx 2 gets Previous; the first lesson of unit 3 gets
        // UnitQuiz(2); the first lesson of unit 1 gets null.
        if (status != CatalogStatus.LOCKED) return null
        if (lessonIndex > 0) return LessonLockHint.Previous
        if (unitNo > 1) return LessonLockHint.UnitQuiz(unitNo - 1)
        return null
    }

    /** 单元 quiz / 级别测试转为目录条目；可用的非末单元 quiz 附带下一单元号。 */
    private fun toQuizEntry(
        payload: CatalogQuizPayload,
        unit: CatalogUnitPayload?,
        units: List<CatalogUnitPayload>,
        progress: CourseProgress?
    ): CatalogQuizEntry {
        val status = quizStatus(payload, progress)
        val passed = progress?.passedQuizzes?.firstOrNull { it.quizId == payload.quizId }
        // The last unit is the one with the highest unitNo in the level, for example unit 3 among
        // units 1, 2 and 3.
        val isLastUnit = unit != null && units.isNotEmpty() && unit.unitNo == units.maxOf { it.unitNo }
        // Example: an AVAILABLE UNIT quiz in unit 2 of three gets 3; the same quiz in unit 3, or
        // any LOCKED or PASSED quiz, gets null.
        val nextUnitNo = if (
            status == QuizEntryStatus.AVAILABLE &&
            payload.quizType == "UNIT" &&
            unit != null &&
            !isLastUnit
        ) unit.unitNo + 1 else null
        // score and passedAt come from the progress record when the quiz appears in passedQuizzes,
        // and otherwise fall back to the payload's values.
        return CatalogQuizEntry(
            quizId = payload.quizId,
            quizType = payload.quizType,
            status = status,
            score = passed?.score ?: payload.score,
            passThreshold = payload.passThreshold,
            questionCount = payload.questionCount,
            lockReason = payload.lockReason,
            passedAt = passed?.passedAt ?: payload.passedAt,
            nextUnitNo = nextUnitNo
        )
    }
}
