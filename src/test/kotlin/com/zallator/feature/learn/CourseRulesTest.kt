/*
 * Tests the Learn rules in the view models and the repository without a server. Each CourseApi is
 * built by delegating to a proxy that fails on any endpoint the test does not override. load
 * builds a CourseCatalogViewModel over a fixed two-level catalog and an optional progress, idles
 * the main looper and returns the resulting state. The progress helper varies only the fields a
 * test names, and the lesson and quiz helpers find entries by id across all levels. Preview
 * locking and answer retries go through LessonPreviewViewModel and CourseRepository alone.
 */
package com.zallator.feature.learn

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.zallator.core.network.ApiException
import com.zallator.core.network.ApiResult
import com.zallator.core.network.TokenManager
import com.zallator.feature.learn.data.AnswerBody
import com.zallator.feature.learn.data.CatalogGroupPayload
import com.zallator.feature.learn.data.CatalogLessonPayload
import com.zallator.feature.learn.data.CatalogQuizPayload
import com.zallator.feature.learn.data.CatalogStatus.COMPLETED
import com.zallator.feature.learn.data.CatalogStatus.IN_PROGRESS
import com.zallator.feature.learn.data.CatalogStatus.LOCKED
import com.zallator.feature.learn.data.CatalogStatus.NOT_STARTED
import com.zallator.feature.learn.data.CatalogUnitPayload
import com.zallator.feature.learn.data.CourseAnswerResult
import com.zallator.feature.learn.data.CourseApi
import com.zallator.feature.learn.data.CourseMode
import com.zallator.feature.learn.data.CourseNext
import com.zallator.feature.learn.data.CourseNextType
import com.zallator.feature.learn.data.CourseProgress
import com.zallator.feature.learn.data.CourseRepository
import com.zallator.feature.learn.data.LessonLockHint
import com.zallator.feature.learn.data.LessonPreview
import com.zallator.feature.learn.data.LessonProgress
import com.zallator.feature.learn.data.LessonProgressEntry
import com.zallator.feature.learn.data.LessonStatusEntry
import com.zallator.feature.learn.data.PassedQuizEntry
import com.zallator.feature.learn.data.QuestionProgress
import com.zallator.feature.learn.data.QuizEntryStatus
import com.zallator.feature.learn.data.UnitProgress
import com.zallator.feature.learn.ui.CatalogUiState
import com.zallator.feature.learn.ui.CourseCatalogViewModel
import com.zallator.feature.learn.ui.LessonPreviewState
import com.zallator.feature.learn.ui.LessonPreviewViewModel
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the Learn jobs rest on: catalog statuses, quiz states and lock hints; locked previews; answer retries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseRulesTest {
    /**
     * Any call not overridden ends in an error that names the method, so a test that touches an
     * unexpected endpoint fails instead of getting made-up data.
     */
    private val unused = Proxy.newProxyInstance(CourseApi::class.java.classLoader, arrayOf(CourseApi::class.java)) {
            _, m, _ -> error("${m.name} is not part of this test")
    } as CourseApi

    /** HSK 1: unit 1 (a1–a3), unit 2 (b1, lesson 4), a level test; HSK 2: unit 1 (c1, lesson 1). */
    private val catalog = listOf(
        CatalogGroupPayload(
            1, listOf(unit("u1", 1, "a1", "a2", "a3"), unit("u2", 2, "b1")), CatalogQuizPayload("t1", "LEVEL"),
        ),
        CatalogGroupPayload(2, listOf(unit("u3", 1, "c1"))),
    )

    private fun unit(id: String, no: Int, vararg lessons: String) = CatalogUnitPayload(
        id, no, id, id,
        lessons.map { CatalogLessonPayload(it, if (it == "b1") 4 else it.last().digitToInt(), it) },
        CatalogQuizPayload("q-$id", "UNIT"),
    )

    /**
     * A null value stands for signed out; saving and clearing are never needed in these tests.
     */
    private fun tokens(value: String?) = object : TokenManager {
        override val token = MutableStateFlow(value)
        override fun saveToken(token: String) {}
        override fun clear() {}
    }

    /**
     * catalogOk is asked on every getCatalog call, so a test can make a later load fail. A null
     * progress makes getProgress fail with business code 50001.
     */
    private fun catalogApi(progress: CourseProgress?, catalogOk: () -> Boolean = { true }) = object : CourseApi by unused {
        override suspend fun getCatalog() = if (catalogOk()) ApiResult(0, data = catalog) else ApiResult(50001, "down")
        override suspend fun getProgress() = progress?.let { ApiResult(0, data = it) } ?: ApiResult(50001, "down")
    }

    private fun load(token: String?, progress: CourseProgress?): CatalogUiState {
        val vm = CourseCatalogViewModel(CourseRepository(catalogApi(progress)), tokens(token))
        vm.load()
        // Idling the main looper lets the load finish its work queued there before the state is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return vm.uiState.value
    }

    /**
     * Keeps fixed counts, unit 1 at 66 percent and a locked level test, and varies only the fields
     * a test passes in.
     */
    private fun progress(
        lastLesson: LessonProgressEntry? = null,
        nextLessonId: String? = null,
        lessons: List<LessonStatusEntry>? = null,
        currentUnitQuiz: CatalogQuizPayload? = null,
        passed: List<PassedQuizEntry>? = null,
    ) = CourseProgress(
        9, 2, 5, 40,
        lastLesson = lastLesson,
        nextLessonId = nextLessonId,
        unitProgress = listOf(UnitProgress("u1", 2, 3, 66)),
        lessons = lessons,
        currentUnitQuiz = currentUnitQuiz,
        currentLevelTest = CatalogQuizPayload("t1", "LEVEL", QuizEntryStatus.LOCKED),
        passedQuizzes = passed,
    )

    /**
     * single fails the test if the id is absent or appears twice.
     */
    private fun CatalogUiState.lesson(id: String) =
        levels.flatMap { it.units }.flatMap { it.lessons }.single { it.lessonId == id }
    /**
     * Unit quizzes and each level's test are searched together.
     */
    private fun CatalogUiState.quiz(id: String) =
        levels.flatMap { level -> level.units.mapNotNull { it.quiz } + listOfNotNull(level.levelTest) }
            .single { it.quizId == id }

    @Test
    fun signedOutEveryLessonIsLockedAndSaysWhy() {
        val s = load(token = null, progress = null)
        assertFalse(s.isLoggedIn)
        // Six levels are shown even though the catalog fills only two.
        assertEquals((1..6).toList(), s.levels.map { it.level })
        assertEquals(List(5) { LOCKED }, listOf("a1", "a2", "a3", "b1", "c1").map { s.lesson(it).status })
        // Signed out, a1 is locked without a hint. a3 points to its previous lesson, and b1, the
        // first lesson of unit 2, points to unit 1's quiz.
        assertNull(s.lesson("a1").lockHint)
        assertEquals(LessonLockHint.Previous, s.lesson("a3").lockHint)
        assertEquals(LessonLockHint.UnitQuiz(1), s.lesson("b1").lockHint)
        assertEquals(QuizEntryStatus.LOCKED, s.quiz("q-u1").status)
    }

    @Test
    fun withoutALastLessonOnlyHsk1LessonOneIsOpenEvenWhenTheProgressFails() {
        // Progress fails but a token exists, so the state is signed in with no progress.
        val s = load(token = "t", progress = null)
        assertTrue(s.isLoggedIn)
        assertNull(s.progress)
        // Only HSK 1 lesson 1 opens, and c1, lesson 1 of HSK 2, stays locked.
        assertEquals(listOf(NOT_STARTED, LOCKED, LOCKED), listOf("a1", "a2", "c1").map { s.lesson(it).status })
    }

    @Test
    fun lessonsBeforeTheLastAreCompletedOnlyTheNextOpensAndTheServersStatusWins() {
        val last = LessonProgressEntry("a3", 1, 3, IN_PROGRESS, lessonProgressPercent = 40)
        // The server's COMPLETED for c1 wins over the catalog order, and b1 opens as the next
        // lesson.
        val s = load("t", progress(last, nextLessonId = "b1", lessons = listOf(LessonStatusEntry("c1", 2, "COMPLETED"))))
        assertEquals(
            listOf(COMPLETED, COMPLETED, IN_PROGRESS, NOT_STARTED, COMPLETED),
            listOf("a1", "a2", "a3", "b1", "c1").map { s.lesson(it).status },
        )
        assertEquals(40, s.lesson("a3").lessonProgressPercent)
        assertEquals(66, s.levels[0].units[0].info.unitProgressPercent)
        assertEquals(6, s.currentLevel)

        // Without a next lesson, a2's SKIPPED status leaves it locked with the Previous hint, and
        // b1 stays behind unit 1's quiz.
        val later = load("t", progress(last, lessons = listOf(LessonStatusEntry("a2", 1, "SKIPPED"))))
        assertEquals(listOf(LOCKED, LOCKED), listOf("a2", "b1").map { later.lesson(it).status })
        assertEquals(LessonLockHint.Previous, later.lesson("a2").lockHint)
        assertEquals(LessonLockHint.UnitQuiz(1), later.lesson("b1").lockHint)
    }

    @Test
    fun aPassedQuizOutranksTheCurrentOneAndOnlyAnOpenUnitQuizNamesTheNextUnit() {
        val open = load("t", progress(currentUnitQuiz = CatalogQuizPayload("q-u1", "UNIT", QuizEntryStatus.AVAILABLE)))
        assertEquals(QuizEntryStatus.AVAILABLE, open.quiz("q-u1").status)
        // An available unit quiz names the unit it opens, which is unit 2 after unit 1's quiz.
        assertEquals(2, open.quiz("q-u1").nextUnitNo)
        assertEquals(QuizEntryStatus.LOCKED, open.quiz("q-u2").status)
        assertEquals(QuizEntryStatus.LOCKED, open.quiz("t1").status)

        // q-u2 is sent as the current available quiz, but its passed entry wins, so it shows
        // PASSED with the passed score.
        val passed = load("t", progress(
            currentUnitQuiz = CatalogQuizPayload("q-u2", "UNIT", QuizEntryStatus.AVAILABLE),
            passed = listOf(PassedQuizEntry("q-u1", "UNIT", 90, "2025-01-01"), PassedQuizEntry("q-u2", "UNIT", 70)),
        ))
        assertEquals(List(2) { QuizEntryStatus.PASSED }, listOf("q-u1", "q-u2").map { passed.quiz(it).status })
        assertEquals(listOf(90, 70), listOf("q-u1", "q-u2").map { passed.quiz(it).score })
        // A passed quiz names no next unit.
        assertNull(passed.quiz("q-u1").nextUnitNo)
    }

    @Test
    fun aFailedReloadKeepsTheLevelsAndShowsTheError() {
        var up = true
        val vm = CourseCatalogViewModel(CourseRepository(catalogApi(null) { up }), tokens(null))
        vm.load()
        shadowOf(Looper.getMainLooper()).idle()
        // Flipping the flag makes only the second getCatalog fail.
        up = false
        vm.load()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.uiState.value.error)
        // The six levels from the first load survive the failed reload.
        assertEquals(6, vm.uiState.value.levels.size)
    }

    @Test
    fun onlyBusinessCode403MakesAPreviewLocked() {
        // Builds a preview view model for a2 over an API whose preview answer carries only the
        // given business code.
        fun previewState(code: Int): LessonPreviewState {
            val api = object : CourseApi by unused {
                override suspend fun getLessonPreview(lessonId: String) = ApiResult<LessonPreview>(code, "no")
            }
            val vm = LessonPreviewViewModel(SavedStateHandle(mapOf("lessonId" to "a2")), CourseRepository(api))
            vm.load()
            shadowOf(Looper.getMainLooper()).idle()
            return vm.state.value
        }
        assertEquals(LessonPreviewState.Locked, previewState(403))
        // Any other code, here 40409, becomes an error carrying the server's message.
        assertEquals(LessonPreviewState.Error("no"), previewState(40409))
    }

    @Test
    fun answersAreRetriedOnNetworkErrorsButNotOnBusinessErrors() = runTest {
        var calls = 0
        // Reassigned later in the test; the override below reads the current lambda on each call.
        var fails: (Int) -> ApiResult<CourseAnswerResult> = { throw IOException("offline") }
        val judged = CourseAnswerResult(
            true, 0, null, QuestionProgress(CourseMode.WORD_MEANING, 1, 1, 0, 1, 1), LessonProgress(1, 1, 100),
            CourseNext(CourseNextType.SESSION_COMPLETED),
        )
        val repository = CourseRepository(object : CourseApi by unused {
            override suspend fun answer(sessionId: String, body: AnswerBody) =
                if (++calls < 3) fails(calls) else ApiResult(0, data = judged)
        })
        assertEquals(judged, repository.answer("s", "q", 0))
        // Both IOExceptions were retried, and the third call returned the judged result.
        assertEquals(3, calls)

        calls = 0
        fails = { ApiResult(40001, "bad") }
        // A business error surfaces as ApiException after a single call, with no retry.
        assertTrue(runCatching { repository.answer("s", "q", 0) }.exceptionOrNull() is ApiException)
        assertEquals(1, calls)
    }
}
