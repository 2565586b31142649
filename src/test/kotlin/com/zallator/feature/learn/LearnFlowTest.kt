/*
 * Drives the Learn tab end to end under Robolectric: each test launches MainActivity against a
 * StandInServer started fresh for that test, with one seeded account that signIn can make the
 * signed-in user by saving a token the server knows. Every tap first waits for a matching
 * clickable semantics node, so steps tolerate the app's asynchronous calls to the server. Results
 * are checked three ways: on screen, in the server's own objects (the same Account and
 * SessionState the server changes), and in the app's "WB-HTTP" log. The key store must be
 * installed before any test, start must run before signIn, and signIn must come before the
 * activity is launched.
 */
package com.zallator.feature.learn

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zallator.app.MainActivity
import com.zallator.app.WordBridgeApp
import com.zallator.stubs.AndroidKeyStoreStandIn
import com.zallator.stubs.server.Account
import com.zallator.stubs.server.SessionState
import com.zallator.stubs.server.StandInServer
import com.zallator.stubs.startStandInFor
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** A1–A5 through the app as it is joined: a signed-in user on the Learn tab, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class LearnFlowTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The application Robolectric builds for each test, typed as WordBridgeApp so its tokenManager
     * and resources can be reached.
     */
    private val app = ApplicationProvider.getApplicationContext<WordBridgeApp>()
    private lateinit var server: StandInServer
    private lateinit var user: Account

    @Before
    fun start() {
        // A new server per test, so no accounts, tokens, sessions or flashcards carry over between
        // tests.
        server = startStandInFor(app)
        // The account is stored under its own id, and the tests keep this same object to read what
        // the server later records on it (sessions, completed lessons, flashcards).
        user = Account(server.state.newId("u"), "13800001111", 0L).also { server.state.accounts[it.id] = it }
    }

    /**
     * The random token is first mapped to the user's id in the server, then saved by tokenManager,
     * so requests carrying it are accepted as this user.
     */
    private fun signIn() = app.tokenManager.saveToken(server.state.randomHex(24).also { server.state.tokens[it] = user.id })

    /**
     * Closes the server started in start, once per test.
     */
    @After
    fun stop() = server.close()

    /**
     * Formats the string resource with its arguments, so expectations match the exact text the UI
     * shows.
     */
    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    /**
     * Polls for up to 10 seconds until at least one node matches; on timeout waitUntil throws and
     * the test fails.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(10_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun waitFor(text: String) = waitFor(hasText(text))

    private fun tap(text: String) {
        // Waiting for a clickable node with the text, not just the text, avoids tapping before the
        // control is ready; onNode then fails if more than one clickable node matches.
        waitFor(hasText(text) and hasClickAction())
        rule.onNode(hasText(text) and hasClickAction()).performClick()
    }

    /** Taps [text] twice before the app can answer the first tap, as a quick double tap does. */
    private fun tapTwice(text: String) {
        waitFor(hasText(text) and hasClickAction())
        // Takes the node's OnClick lambda itself rather than using performClick, so both calls can
        // run in one UI-thread task.
        val click = rule.onNode(hasText(text) and hasClickAction()).fetchSemanticsNode().config[SemanticsActions.OnClick].action!!
        // No recomposition or dispatched work can run between the two calls, so the app sees the
        // second tap before reacting to the first.
        rule.runOnUiThread { click(); click() }
    }

    /** How many answers the app has sent, from its HTTP log. */
    private fun answersSent() = ShadowLog.getLogsForTag("WB-HTTP")
        .count { it.msg.lineSequence().first().let { line -> line.startsWith("→ POST") && line.endsWith("/answers") } }

    /** Answers the current question of [session] on screen, right or wrong, once it can be tapped. */
    private fun answerLesson(session: SessionState, right: Boolean, twice: Boolean = false) {
        // The index is read before tapping so the wait below can tell when the server has moved
        // past this question.
        val index = session.next
        val q = session.questions[index]
        // The on-screen counter numbers questions within their mode: if three questions share the
        // mode and q is the second, the counter is formatted with 2 and 3.
        val inMode = session.questions.filter { it.mode == q.mode }
        val counter = text(R.string.lesson_question_counter, inMode.indexOf(q) + 1, inMode.size)
        // A wrong answer takes the option after the correct one, wrapping round: with four options
        // and correctIndex 3 it picks index 0.
        val option = q.options[if (right) q.correctIndex else (q.correctIndex + 1) % q.options.size]
        // Waiting for this question's counter keeps the tap from landing on the previous
        // question's options.
        waitFor(hasText(counter))
        if (twice) tapTwice(option) else tap(option)
        // Waits on the server's session, not the screen, so the next call reads an updated next.
        rule.waitUntil(5_000) { session.next > index }
    }

    /** Adds the result page's one listed item to the flashcards. */
    private fun addsToTheFlashcards(itemId: String) {
        tap(text(R.string.lesson_result_add_flashcard))
        waitFor(text(R.string.lesson_result_added))
        // The account starts with no flashcards, so the list must hold exactly this one item.
        assertEquals(listOf(itemId), user.flashcards.map { it.itemId })
    }

    /** Waits until the catalog has left the screen for what [action] opened, then goes back. */
    private fun ActivityScenario<MainActivity>.opensAnotherScreen(action: () -> Unit) {
        // Runs the action, waits up to 5 seconds for the catalog title to vanish, then presses
        // back to return to it.
        action()
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text(R.string.hsk_courses_title)).fetchSemanticsNodes().isEmpty() }
        onActivity { it.onBackPressedDispatcher.onBackPressed() }
    }

    @Test
    fun signedOutTheCatalogIsLockedAndLeadsToSignIn() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor("你好 Hello")
            // Signed out, lessons show no progress status.
            rule.onNodeWithText(text(R.string.lesson_status_not_started)).assertDoesNotExist()
            scenario.opensAnotherScreen { tap("你好") }
            scenario.opensAnotherScreen { tap(text(R.string.catalog_start_learning)) }
        }
    }

    @Test
    fun theCatalogShowsEachLessonsStateOpensAnOpenLessonAndContinuesIt() {
        signIn()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor("你好 Hello")
            // The search field leaves the catalog, and back restores it with its lessons.
            scenario.opensAnotherScreen { tap(text(R.string.search_words_placeholder)) }
            waitFor("你好 Hello")
            rule.onNodeWithText(text(R.string.hsk_courses_title)).assertExists()
            // No lesson of the four is completed yet.
            rule.onNodeWithText(text(R.string.catalog_progress_summary, 0, 4)).assertExists()
            rule.onNodeWithText(text(R.string.lesson_status_not_started)).assertExists()
            // Two lessons are locked behind an earlier lesson, and one item behind the unit 1
            // quiz.
            rule.onAllNodesWithText(text(R.string.lesson_locked_hint_previous)).assertCountEquals(2)
            rule.onNodeWithText(text(R.string.lesson_locked_hint_unit_quiz, 1)).assertExists()
            rule.onAllNodesWithText(text(R.string.quiz_meta_complete_lessons)).assertCountEquals(2)

            // A locked lesson stays put; the open one shows its words and grammar.
            rule.onNodeWithText("谢谢").performClick()
            // Tapping a locked lesson leaves the catalog in place.
            rule.onNodeWithText("你好 Hello").assertExists()
            rule.onNodeWithText("你好").performClick()
            waitFor(text(R.string.lesson_lesson_no, 1))
            rule.onNodeWithText("nǐ hǎo").assertExists()
            rule.onNodeWithText("A 是 B").assertExists()

            // Leaving a started lesson asks first; the catalog then offers to continue it.
            tap(text(R.string.lesson_preview_start))
            waitFor(text(R.string.lesson_mode_word))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Back from a started lesson raises a confirmation that must be accepted before the
            // catalog returns.
            tap(text(R.string.btn_confirm))
            // The status is followed by " · 0%", as no answer has been given yet.
            waitFor(text(R.string.lesson_status_in_progress) + " · 0%")
            tap(text(R.string.catalog_continue_learning))
            waitFor(text(R.string.lesson_mode_word))
        }
    }

    @Test
    fun aLessonRunsWithAReviewRoundAndItsMissGoesToTheFlashcards() {
        signIn()
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("你好")
            tap(text(R.string.lesson_preview_start))
            // The server opens the session when the lesson starts; only one lesson is started, so
            // single() applies.
            rule.waitUntil(5_000) { user.course.sessions.isNotEmpty() }
            val session = user.course.sessions.values.single()

            // A wrong answer, tapped twice, is sent once, shows the word's card and waits for "continue";
            // it comes back in a review round.
            answerLesson(session, right = false, twice = true)
            // After a wrong answer the word's knowledge card appears before the lesson moves on.
            waitFor(text(R.string.knowledge_vocabulary_label))
            // The first round carries no review badge; only questions with round above 0 do.
            rule.onNodeWithText(text(R.string.lesson_review_badge)).assertDoesNotExist()
            tap(text(R.string.lesson_continue))
            // The loop reads the server's session each time round; each answerLesson waits for
            // next to advance, so it always makes progress.
            while (!session.done) {
                if (session.questions[session.next].round > 0) {
                    waitFor(text(R.string.lesson_review_badge))
                }
                answerLesson(session, right = true)
            }

            waitFor(text(R.string.lesson_mastered_words, 5))
            // Every question, review round included, was sent once, so the double-tapped wrong
            // answer was sent only once.
            assertEquals(session.questions.size, answersSent())
            rule.onNodeWithText(text(R.string.lesson_mastered_grammar, 1)).assertExists()
            rule.onNodeWithText("你好").assertExists()
            // The missed word is the result page's only listed item.
            addsToTheFlashcards("v-nihao")

            tap(text(R.string.lesson_result_back_course))
            waitFor(text(R.string.lesson_status_completed))
            rule.onNodeWithText(text(R.string.lesson_status_not_started)).assertExists()
            rule.onNodeWithText(text(R.string.catalog_progress_summary, 1, 4)).assertExists()
        }
    }

    @Test
    fun aFailedUnitQuizIsRetakenAndItsPassOpensTheNextUnit() {
        signIn()
        // Marking the unit's three lessons completed in the server, before launch, opens the unit
        // quiz.
        user.course.completed += listOf("l-1-1-1", "l-1-1-2", "l-1-1-3")
        val questions = server.state.seed.course[0].units[0].quiz.questions
        ActivityScenario.launch(MainActivity::class.java).use {
            /** Takes the quiz from its intro, answering wrong where [wrong] says so. */
            fun takeQuiz(wrong: Set<Int>) {
                tap(text(R.string.quiz_start_quiz))
                questions.forEachIndexed { i, q ->
                    waitFor("${i + 1} / ${questions.size}")
                    // Indexes in wrong get the option after the correct one, wrapping round.
                    val option = q.options[if (i in wrong) (q.correctIndex + 1) % q.options.size else q.correctIndex]
                    // The first question of every take is double-tapped; the answer count checked
                    // after the first take shows it sent once.
                    if (i == 0) tapTwice(option) else tap(option)
                }
            }
            tap(text(R.string.quiz_name_unit, questions.size))
            // Three wrong out of six gives the 3 of 6 shown below, which does not pass.
            takeQuiz(wrong = setOf(0, 1, 2))
            waitFor(text(R.string.quiz_result_not_passed))
            rule.onNodeWithText(text(R.string.quiz_result_correct, 3, 6)).assertExists()
            assertEquals(questions.size, answersSent())
            // A listening question played its word's audio, which the stand-in serves.
            val audio = "${server.baseUrl}/media/words/v-he.wav"
            assertTrue(ShadowLog.getLogsForTag("WB-AUDIO").any { log -> log.msg == "AudioPlayer.play url=$audio" })
            // Fetches the same URL from the server and checks the content type it serves.
            assertEquals("audio/wav", URL(audio).openConnection().contentType)

            // Back from the result lands on the catalog; the quiz is taken again from there.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            waitFor(text(R.string.hsk_courses_title))
            tap(text(R.string.quiz_name_unit, questions.size))
            takeQuiz(wrong = setOf(0, 1, 2))
            waitFor(text(R.string.quiz_result_not_passed))

            tap(text(R.string.quiz_result_retake))
            // One wrong of six is 5/6, about 83.3%, shown as 83.
            takeQuiz(wrong = setOf(0))
            waitFor(text(R.string.quiz_result_passed))
            rule.onNodeWithText(text(R.string.quiz_result_score, 83)).assertExists()
            addsToTheFlashcards("v-laoshi")

            tap(text(R.string.quiz_result_next_unit))
            waitFor(text(R.string.lesson_status_not_started))
            rule.onNodeWithText(text(R.string.quiz_badge_passed)).assertExists()
            // The passed quiz lifts the lock that was on the next unit.
            rule.onNodeWithText(text(R.string.lesson_locked_hint_unit_quiz, 1)).assertDoesNotExist()
        }
    }
}
