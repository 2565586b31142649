/*
 * Drives the Practice tab under Robolectric through withApp, which hands each test body the server
 * and the activity scenario and takes an optional setup that seeds the signed-in account. Some
 * steps go through the screen with tap and waitText; others take a ViewModel from the activity's
 * ViewModelProvider and call it directly, then run the main looper by hand so its work proceeds
 * without anything on screen to wait for. Outcomes are checked against what the server recorded on
 * the Account (flashcard statuses and review counts, stroke assessments, dictation records) and in
 * its uploads and assessments. Handwriting is simulated by turning stroke medians from strokeJson
 * into touch gestures, and speech and recording go through ShadowTextToSpeech and
 * MicrophoneStandIn.
 */
package com.zallator.feature.practice

import android.Manifest
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.lifecycle.ViewModelProvider
import com.zallator.app.R as AppR
import com.zallator.app.support.app
import com.zallator.app.support.signIn
import com.zallator.app.support.text
import com.zallator.app.support.waitForText
import com.zallator.app.support.withApp
import com.zallator.core.data.flashcard.FlashcardItem
import com.zallator.core.network.ApiEnvironmentProvider
import com.zallator.core.ui.components.computeSvgBounds
import com.zallator.core.ui.components.transform
import com.zallator.core.ui.stroke.CharacterStrokeData
import com.zallator.feature.practice.data.DictationWord
import com.zallator.feature.practice.data.PracticeSetSession
import com.zallator.feature.practice.data.StrokeDataParser
import com.zallator.feature.practice.ui.DictationPracticeViewModel
import com.zallator.feature.practice.ui.DictationState
import com.zallator.feature.practice.ui.QuickReviewState
import com.zallator.feature.practice.ui.QuickReviewViewModel
import com.zallator.feature.practice.ui.ShadowingPracticeViewModel
import com.zallator.feature.practice.ui.ShadowingState
import com.zallator.feature.practice.ui.StrokePracticeState
import com.zallator.feature.practice.ui.StrokePracticeViewModel
import com.zallator.stubs.AndroidKeyStoreStandIn
import com.zallator.stubs.MicrophoneStandIn
import com.zallator.stubs.server.Account
import com.zallator.stubs.server.Flashcard
import com.zallator.stubs.server.StandInServer
import com.zallator.stubs.server.strokeJson
import java.time.Duration
import java.util.Locale
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

/** A6–A15 through the app as it is joined: the Practice tab of a signed-in user, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PracticeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()

        /** How long a step may take on a busy machine. */
        const val LONG = 15_000L
    }

    /**
     * Sets no content; withApp launches the activity and the rule finds its Compose tree.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set by the setup passed to withApp; reading it in a test whose setup did not set it throws.
     */
    private lateinit var user: Account

    /** Signs in with 你好 and 老师 learning and 谢谢 mastered, in that order. */
    private fun withCards(server: StandInServer) {
        // Cards are appended in list order, so the last one below is v-xiexie.
        user = server.signIn()
        for (id in listOf("v-nihao", "v-laoshi", "v-xiexie")) {
            user.flashcards += Flashcard(server.state.newId("fc"), "VOCABULARY", id, "MANUAL", null, 0L)
        }
        // With v-xiexie mastered, two words stay learning: that is the 2 waiting on the dashboard
        // and the 2 preselected in the choosers.
        user.flashcards.last().status = "MASTERED"
    }

    /** Signs in with 人 learning; the TTS engine has a Chinese voice. */
    private fun withRen(server: StandInServer) {
        // Without this the shadow engine reports no Chinese voice.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE)
        user = server.signIn()
        user.flashcards += Flashcard(server.state.newId("fc"), "VOCABULARY", "v-ren", "MANUAL", null, 0L)
    }

    /**
     * Fails at !! when no stroke data exists for the character.
     */
    private fun strokes(character: String): CharacterStrokeData = StrokeDataParser.parse(character, strokeJson(character)!!)

    /**
     * Throws unless exactly one card has the item id.
     */
    private fun card(word: String) = user.flashcards.single { it.itemId == word }

    private fun waitText(text: String) = rule.waitForText(text, LONG)

    private fun tap(text: String) {
        // Waits for a clickable node with the text, then taps it; onNode fails if several match.
        rule.waitUntil(LONG) { rule.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText(text) and hasClickAction()).performClick()
    }

    @Test
    fun theDashboardsQuickReviewCountsKnownAndUnknownAndMarksTodayDone() = withApp(::withCards) { _, scenario ->
        tap(text(AppR.string.nav_practice))
        waitText(text(R.string.today_words_waiting, 2))
        tap(text(R.string.fc_quick_review))

        // Only the two learning cards are due, so the counter starts at 1/2.
        waitText("1/2")
        tap(text(R.string.review_tap_to_reveal))
        waitText("nǐ hǎo")
        tap(text(R.string.review_i_know))
        tap(text(R.string.review_tap_to_reveal))
        tap(text(R.string.review_still_learning))

        waitText(text(R.string.review_complete_title))
        rule.onNodeWithText(text(R.string.review_known_count, 1)).assertExists()
        rule.onNodeWithText(text(R.string.review_unknown_count, 1)).assertExists()
        rule.onNodeWithText("老师 · lǎo shī · teacher").assertExists()
        // Review counts in card order: 你好 and 老师 once each, the mastered 谢谢 never.
        assertEquals(listOf(1, 1, 0), user.flashcards.map { it.reviewCount })

        tap(text(R.string.btn_done))
        waitText(text(R.string.today_review_completed))

        // 老师 is still due: a second tap on the last card's answer is not sent again.
        lateinit var vm: QuickReviewViewModel
        // Takes the activity's QuickReviewViewModel to drive the rest without the screen.
        scenario.onActivity { vm = ViewModelProvider(it)[QuickReviewViewModel::class.java] }
        vm.start()
        // Each poll idles the main looper so the ViewModel's work runs; only 老师 is due, so one
        // Front card comes up.
        rule.waitUntil(LONG) { shadowOf(Looper.getMainLooper()).idle(); vm.state.value is QuickReviewState.Front }
        vm.flip()
        // Two judgments on the same card raise 老师's count from 1 to 2, not 3.
        repeat(2) { vm.judge(false) }
        rule.waitUntil(LONG) { shadowOf(Looper.getMainLooper()).idle(); vm.state.value is QuickReviewState.Result }
        assertEquals(listOf(1, 2, 0), user.flashcards.map { it.reviewCount })
    }

    @Test
    fun aRemovedWordComesBackWithItsStatusOnUndoAndTheDetailTogglesMastered() = withApp(::withCards) { server, _ ->
        tap(text(AppR.string.nav_practice))
        waitText(text(R.string.today_words_waiting, 2))
        // Unreachable, the list says it failed rather than showing no words, and loads on retry.
        ApiEnvironmentProvider(app).customBaseUrl = "http://127.0.0.1:1"
        // The failing load shows an error, not an empty word list.
        tap(text(R.string.dashboard_all))
        waitText(text(R.string.practice_error_common))
        // Pointing back at the server lets the retry succeed.
        ApiEnvironmentProvider(app).customBaseUrl = server.baseUrl
        tap(text(com.zallator.core.ui.R.string.btn_retry))
        waitText("谢谢")

        rule.onNode(hasText("谢谢") and hasClickAction()).performTouchInput { swipeLeft() }
        // Cancelling the swipe's confirmation leaves the row in place.
        tap(text(R.string.btn_cancel))
        rule.onNode(hasText("谢谢") and hasClickAction()).assertIsDisplayed()
        rule.onNode(hasText("谢谢") and hasClickAction()).performTouchInput { swipeLeft() }
        rule.onNodeWithText(text(R.string.wordlist_remove_confirm, "谢谢")).assertExists()
        tap(text(R.string.btn_remove))
        waitText(text(R.string.snackbar_removed_undo, "谢谢"))
        // The server records the removal before undo is offered.
        assertEquals("REMOVED", card("v-xiexie").status)
        tap(text(R.string.btn_undo))
        // Undo restores the card's previous status, MASTERED, not a reset one.
        rule.waitUntil(LONG) { card("v-xiexie").status == "MASTERED" }
        waitText("谢谢")

        tap("老师")
        waitText("lǎo shī")
        tap(text(R.string.fc_mark_mastered))
        waitText(text(R.string.fc_mastered))
        // Marking mastered from the detail page is recorded on the server.
        assertEquals("MASTERED", card("v-laoshi").status)
    }

    @Test
    fun signedOutTheDashboardShowsAndItsToolsAskForSignIn() = withApp { _, _ ->
        tap(text(AppR.string.nav_practice))
        waitText(text(R.string.practice_specialized_title))
        tap(text(R.string.stroke_order_label))
        // The stroke tool sends a signed-out user to the sign-in entry.
        waitText(text(AppR.string.login_get_started))
    }

    @Test
    fun theSetChoosersOfferTheLearningWordsAllSelected() = withApp(::withCards) { server, scenario ->
        tap(text(AppR.string.nav_practice))
        tap(text(R.string.stroke_order_label))
        waitText("老师")
        // Both learning words start selected; the mastered 谢谢 is left out.
        rule.onNodeWithText(text(R.string.choose_selected, 2)).assertExists()
        rule.onNodeWithText("谢谢").assertDoesNotExist()
        tap("老师")
        // Tapping a word deselects it, leaving 1 selected.
        waitText(text(R.string.choose_selected, 1))

        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tap(text(R.string.dictation_title))
        waitText("nǐ hǎo · hello")
        // The dictation chooser preselects the same two words.
        rule.onNodeWithText(text(R.string.choose_selected, 2)).assertExists()

        // Unreachable, the words failed to load: said so, not shown as no words.
        server.close()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tap(text(R.string.dictation_title))
        waitText(text(R.string.practice_error_common))
    }

    /** Draws the first [count] strokes of [character] on the pad described as [pad], as a finger would. */
    private fun draw(pad: String, character: String, count: Int) {
        // Parsed stroke data for the character; its medians give the path of each stroke.
        val data = strokes(character)
        rule.onNodeWithContentDescription(pad).performTouchInput {
            // transform maps the stroke data's bounds onto the pad's pixel size; its first
            // component converts a stroke point to a screen offset.
            val (toScreen) = transform(data, width.toFloat(), height.toFloat(), 1f, computeSvgBounds(data.strokes))
            data.medians.take(count).forEach { median ->
                val points = median.zipWithNext { a, b -> (0 until 5).map { a + (b - a) * (it / 5f) } }.flatten() + median.last()
                // One down, a move through every point and one up per stroke, so each median
                // arrives as its own gesture.
                down(toScreen(points.first()))
                points.forEach { moveTo(toScreen(it)) }
                up()
            }
        }
    }

    /** The engine reports itself ready (Robolectric's never does), then what it was asked to say. */
    private fun spokenAfterReady(play: () -> Unit): List<String> {
        // The shadow of the most recently created engine, the one the open screen uses.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Reports the engine as ready by hand, so the app will speak.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        play()
        rule.waitForIdle()
        // Everything that engine has been asked to say so far.
        return tts.spokenTextList
    }

    /**
     * Opens the tool's chooser and starts it with the preselected words.
     */
    private fun startSet(tool: Int) {
        tap(text(AppR.string.nav_practice))
        tap(text(tool))
        tap(text(R.string.choose_set_start))
    }

    @Test
    fun aChosenWordIsWrittenStrokeByStrokeScoredAndItsAssessmentSubmitted() = withApp(::withRen) { _, _ ->
        startSet(R.string.stroke_order_label)
        // 人 is expected to have two strokes.
        waitText(text(R.string.stroke_count_total, 2))
        tap(text(R.string.btn_write))
        draw("人", "人", 2)
        // Both drawn strokes were counted.
        waitText(text(R.string.stroke_count_progress, 2, 2))
        tap(text(R.string.btn_submit))

        waitText(text(R.string.stroke_grade_excellent))
        // The assessment is created and scored on the server; this waits until scores are present.
        rule.waitUntil(LONG) { user.strokeAssessments.singleOrNull()?.scores != null }
        val scores = user.strokeAssessments.single().scores!!
        // Drawing along the medians should score at least 85.
        assertTrue(scores.getValue("totalScore").jsonPrimitive.int >= 85)
        // The single word sends exactly one character, 人.
        assertEquals("人", scores.getValue("characters").jsonArray.single().jsonObject.getValue("character").jsonPrimitive.content)

        tap(text(R.string.btn_next))
        tap(text(com.zallator.core.ui.R.string.result_modal_done))
        waitText(text(R.string.choose_set_start))
        // Finishing the set clears the session's word list.
        assertEquals(emptyList<FlashcardItem>(), PracticeSetSession.words)
    }

    @Test
    fun oneWordIsWrittenFromItsFlashcardAndEndsBackThere() = withApp(::withRen) { _, _ ->
        tap(text(AppR.string.nav_practice))
        // Opens the learning list and 人's flashcard detail from the dashboard.
        tap(text(R.string.dashboard_learning))
        tap("人")
        tap(text(R.string.btn_write))
        waitText(text(R.string.btn_done))
        // The first Write opens the practice screen; this second one starts writing.
        tap(text(R.string.btn_write))
        draw("人", "人", 2)
        tap(text(R.string.btn_submit))
        // The scores are sent in the background of the result page (leaving it ends the send);
        // nothing on screen is waited for, so the main looper is run by hand.
        rule.waitUntil(LONG) { shadowOf(Looper.getMainLooper()).idle(); user.strokeAssessments.singleOrNull()?.scores != null }
        // Next after the result returns to the flashcard, where Mark as mastered shows.
        tap(text(R.string.btn_next))
        waitText(text(R.string.fc_mark_mastered))
    }

    @Test
    fun aCharacterWithoutStrokeDataKeepsTheOthersInTheirPlacesAndItsPromptToItself() = withApp({ user = it.signIn() }) { _, scenario ->
        PracticeSetSession.words = listOf(FlashcardItem(id = "fc-1", itemId = "v-ren", title = "人x中"))
        lateinit var vm: StrokePracticeViewModel
        // The activity's StrokePracticeViewModel, driven without the screen.
        scenario.onActivity { vm = ViewModelProvider(it)[StrokePracticeViewModel::class.java] }
        // Nothing on screen is waited for here, so the main looper is run by hand.
        fun until(done: () -> Boolean) = rule.waitUntil(LONG) { shadowOf(Looper.getMainLooper()).idle(); done() }
        fun waitFor(charIndex: Int) = until { (vm.state.value as? StrokePracticeState.Writing)?.charIndex == charIndex }

        // Starts on 人 at index 0.
        vm.start()
        waitFor(0)
        vm.enterWriting()
        // Every median of 人 is fed as a finished stroke, completing it.
        strokes("人").medians.forEach { vm.onStrokeFinished(it) }
        // A complete character lets the primary action go through at once.
        assertTrue(vm.onPrimaryAction())
        // Index 1 is x, which has no stroke data.
        waitFor(1)
        // On x the primary action also goes through at once.
        assertTrue(vm.onPrimaryAction())
        // Only two strokes of 中 are drawn.
        strokes("中").medians.take(2).forEach { vm.onStrokeFinished(it) }
        // Half of 中 is not complete: the screen asks first, then forces it.
        assertEquals(false, vm.onPrimaryAction())
        // Forcing it moves on anyway and ends the word.
        vm.forcePrimaryAction()

        until { user.strokeAssessments.singleOrNull()?.scores != null }
        val scores = user.strokeAssessments.single().scores!!
        val sent = scores.getValue("characters").jsonArray.map { it.jsonObject }
        // x is not sent, and the others keep their places in the word: 0 for 人, 2 for 中.
        assertEquals(listOf(0 to "人", 2 to "中"), sent.map { it.getValue("characterIndex").jsonPrimitive.int to it.getValue("character").jsonPrimitive.content })
        // Half of 中's strokes drawn gives completeness 50.
        assertEquals(50, sent.last().getValue("completenessScore").jsonPrimitive.int)
        // The word's score is the average of its scored characters, on the result page and as sent.
        val average = sent.sumOf { it.getValue("totalScore").jsonPrimitive.int } / sent.size
        // The average uses integer division, so scores of 95 and 70 would give 82.
        assertEquals(average, scores.getValue("totalScore").jsonPrimitive.int)
        // The Feedback state shows the same average.
        assertEquals(average, (vm.state.value as StrokePracticeState.Feedback).totalScore)

        // Dictation: the missing-data prompt raised on x is down again when 人 comes back (a restart).
        PracticeSetSession.dictationWords = listOf(DictationWord("v-ren", "人x"))
        lateinit var dictation: DictationPracticeViewModel
        scenario.onActivity { dictation = ViewModelProvider(it)[DictationPracticeViewModel::class.java] }
        fun task(index: Int) = until { (dictation.state.value as? DictationState.Writing)?.taskIndex == index }
        // The dictation state's taskIndex follows the position in the word.
        dictation.start()
        task(0)
        dictation.check()
        dictation.next()
        task(1)
        // Checking x raises the missing-data prompt.
        dictation.check()
        assertTrue(dictation.noStrokeData.value)
        // Starting again goes back to 人.
        dictation.start()
        task(0)
        // On 人 the prompt is down again.
        assertEquals(false, dictation.noStrokeData.value)
    }

    @Test
    @Config(shadows = [MicrophoneStandIn::class])
    fun aShadowedWordIsRecordedUploadedAndAssessed() = withApp(::withRen) { server, scenario ->
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        startSet(R.string.shadowing_title)
        // The word's meaning shows once the shadowing screen has loaded 人.
        waitText("person; people")
        val play = text(R.string.shadow_play_standard)
        // The play button speaks the word itself.
        assertEquals(listOf("人"), spokenAfterReady { rule.onNodeWithContentDescription(play).performClick() })

        // One tap starts recording and the next stops it.
        rule.onNodeWithContentDescription(text(R.string.shadow_tap_to_record)).performClick()
        rule.onNodeWithContentDescription(text(R.string.shadow_recording)).performClick()
        rule.waitUntil(10_000) {
            // Each poll advances the main looper's clock by one second, so delayed steps of
            // recording, upload and assessment can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            rule.onAllNodes(hasText(text(R.string.shadow_overall))).fetchSemanticsNodes().isNotEmpty()
        }
        // Exactly one assessment was made, for 人.
        val assessment = server.state.assessments.values.single()
        assertEquals("人", assessment.referenceText)
        // The score shown on screen is the server's total.
        rule.onNodeWithText("${assessment.totalScore}").assertExists()
        // The uploaded bytes are exactly the microphone's take.
        assertEquals(MicrophoneStandIn.TAKE.toList(), server.state.uploads.getValue(assessment.audioKey).bytes!!.toList())

        // A word taken again is not left while its new take is assessed.
        lateinit var vm: ShadowingPracticeViewModel
        scenario.onActivity { vm = ViewModelProvider(it)[ShadowingPracticeViewModel::class.java] }
        vm.start()
        // Two toggles make one take: start recording, then stop.
        fun take() = repeat(2) { vm.toggleRecord() }
        take()
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            (vm.state.value as ShadowingState.Ready).recordedOnce
        }
        take()
        vm.next()
        // Next is ignored while the new take is assessed: the state stays Ready with assessing
        // set.
        assertTrue((vm.state.value as ShadowingState.Ready).assessing)
        // Nor while a new take is being recorded.
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            !(vm.state.value as ShadowingState.Ready).assessing
        }
        // One toggle starts a new recording.
        vm.toggleRecord()
        vm.next()
        // Next is ignored while recording.
        assertTrue((vm.state.value as ShadowingState.Ready).recording)
        // Stops the recording before finishing.
        vm.toggleRecord()

        tap(text(R.string.btn_done))
        waitText(text(com.zallator.core.ui.R.string.result_modal_completed))
    }

    @Test
    fun aTakeThatLeftNoFileIsReportedAndNothingIsUploaded() = withApp(::withRen) { server, _ ->
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        startSet(R.string.shadowing_title)
        rule.onNodeWithContentDescription(text(R.string.shadow_tap_to_record)).performClick()
        rule.onNodeWithContentDescription(text(R.string.shadow_recording)).performClick()
        // The failure is reported.
        waitText(text(R.string.shadow_record_failed))
        // The record button is back for another try.
        rule.onNodeWithContentDescription(text(R.string.shadow_tap_to_record)).assertExists()
        // Nothing reached the server.
        assertEquals(0, server.state.uploads.size)
    }

    @Test
    fun dictationIsCorrectOnlyFromSixtyPercentOfTheStrokesAndEachCheckIsRecorded() = withApp(::withRen) { _, _ ->
        startSet(R.string.dictation_title)
        waitText("person; people")
        // Play speaks the word to be written.
        assertEquals(listOf("人"), spokenAfterReady { tap(text(R.string.btn_play)) })
        tap(text(R.string.btn_check))
        // Checking an empty pad asks for writing first.
        waitText(text(R.string.dictation_write_first))

        val pad = text(R.string.dictation_your_writing)
        // One of 人's two strokes is below the 60% threshold.
        draw(pad, "人", 1)
        tap(text(R.string.btn_check))
        waitText(text(R.string.dictation_wrong))
        tap(text(R.string.dictation_rewrite))
        // Both strokes meet the threshold.
        draw(pad, "人", 2)
        tap(text(R.string.btn_check))
        waitText(text(R.string.dictation_correct))
        rule.waitUntil(LONG) { user.dictationRecords.size == 2 }
        // Both checks were recorded in order: the wrong one scored 27, the correct one 100.
        assertEquals(listOf(false to 27, true to 100), user.dictationRecords.map { it.correct to it.score })

        tap(text(R.string.dictation_next_word))
        // With one word in the set, next ends it.
        waitText(text(com.zallator.core.ui.R.string.result_modal_completed))
    }
}
