/*
 * Runs the dub journeys in the full app against a StandInServer. They cover listing materials, the
 * signed-out redirect, previewing and scoring phrases, dubbing every sentence of a material, and
 * browsing and reusing finished works. MicrophoneStandIn shadows the microphone and Robolectric
 * grants the permission, so recording needs no device. Unqualified R is the dub package's
 * resources and AppR the app's. Reachability is toggled through the custom base URL, and
 * waitAsTimePasses advances the main looper's clock for the screens' timers.
 */
package com.zallator.feature.dub

import android.Manifest
import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.zallator.app.support.app
import com.zallator.app.support.await
import com.zallator.app.support.bareClickable
import com.zallator.app.support.signIn
import com.zallator.app.support.text
import com.zallator.app.support.waitForText
import com.zallator.app.support.withApp
import com.zallator.core.network.ApiEnvironmentProvider
import com.zallator.stubs.AndroidKeyStoreStandIn
import com.zallator.stubs.MicrophoneStandIn
import com.zallator.stubs.server.Assessment
import com.zallator.stubs.server.DubWork
import com.zallator.stubs.server.StandInServer
import com.zallator.stubs.server.hasFlashcard
import java.time.Duration
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zallator.app.R as AppR

/** A16–A21 through the running app, from the Dub and Me tabs, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MicrophoneStandIn::class])
class DubTest {
    companion object {
        /** The dub screens' back arrow (DubBackButton) is described in Chinese only. */
        const val BACK = "返回"

        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Several nodes may share a label, so the first one in tree order is tapped.
     */
    private fun click(text: String) = rule.onAllNodesWithText(text).onFirst().performClick()

    private fun signedInWithMicrophone(server: StandInServer) {
        // Granted through the application's shadow before launch, so the recording screens find
        // the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        server.signIn()
    }

    /** Dub tab → the material → its detail. */
    private fun openMaterial(title: String) {
        rule.onNodeWithText(text(AppR.string.nav_dub)).performClick()
        rule.waitForText(text(R.string.dub_recommend_title))
        // The first scrollable node is the home list; scrolling brings the material's card into
        // composition before it is tapped.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(title))
        click(title)
        // The key phrases heading is the sign that the detail has loaded.
        rule.waitForText(text(R.string.dub_key_phrases))
    }

    @Test
    fun theDubTabListsMaterialsAndSignedOutTheDetailSendsToSignIn() {
        withApp { server, _ ->
            // Out of reach, the tab says so; a pull that fails again keeps saying it.
            ApiEnvironmentProvider(app).customBaseUrl = "http://127.0.0.1:1"
            rule.onNodeWithText(text(AppR.string.nav_dub)).performClick()
            rule.waitForText(text(R.string.dub_loading_failed))
            pullToRefresh()
            // assertExists suffices here because pullToRefresh has already waited for the spinner
            // to go.
            rule.onNodeWithText(text(R.string.dub_loading_failed)).assertExists()
            ApiEnvironmentProvider(app).customBaseUrl = server.baseUrl
            pullToRefresh()
            // The material title appears only once a refresh reaches the server again.
            rule.waitForText("在茶馆")
            // Checks the heading, a scenario label and a card's duration and word-count line;
            // index 0 is used because a label may appear more than once.
            for (shown in listOf(text(R.string.dub_recommend_title), "日常生活", "0:10 · 7 ${text(R.string.dub_material_words)}")) {
                rule.onAllNodesWithText(shown)[0].assertExists()
            }
            // With the backend out of reach the detail says so (and stops its spinner).
            ApiEnvironmentProvider(app).customBaseUrl = "http://127.0.0.1:1"
            click("在茶馆")
            rule.waitForText(text(R.string.dub_loading_failed))
            // Restored before going back, so the home screen reloads from the server on return.
            ApiEnvironmentProvider(app).customBaseUrl = server.baseUrl
            rule.onNodeWithContentDescription(BACK).performClick()
            // Back on the tab the home loads again. The grid is taller than the screen: the school
            // scenario is further down.
            rule.waitForText("日常生活")
            rule.onNode(hasScrollAction()).performScrollToNode(hasText("第一天上课"))
            rule.onNodeWithText("校园").assertExists()
            click("第一天上课")
            rule.waitForText("第一天上课，老师和学生互相认识。")
            rule.onNode(hasScrollAction()).performScrollToNode(hasText("lǎo shī"))
            // Signed out, starting a dub leads to sign-in, recognised here by its agreement line.
            rule.onNodeWithText(text(R.string.dub_now)).performClick()
            rule.waitForText(text(AppR.string.login_read_and_agree))
        }
    }

    /** Pulls the Dub tab down and waits until its refresh spinner is gone. */
    private fun pullToRefresh() {
        // swipeDown on the scrollable list starts the refresh. The wait then ends once no
        // indeterminate progress bar is left, whether the refresh succeeded or failed.
        rule.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        rule.await { rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun previewingPhrasesScoresARecordingCollectsTheWordThenDubs() {
        withApp(before = { signedInWithMicrophone(it) }) { server, _ ->
            val user = server.state.accounts.values.single()
            openMaterial("说再见")
            rule.onNodeWithText(text(R.string.dub_preview_phrases)).performClick()
            // The counter reads 1/6 on the first of six phrase cards.
            rule.waitForText("1/6")
            rule.onNodeWithText("sorry").assertExists()

            // The card's bare controls: the record button, then the collect ribbon.
            rule.onAllNodes(bareClickable)[0].performClick()
            rule.waitForText(text(R.string.dub_recording))
            // While recording, the first bare clickable is still the record button, so this second
            // tap stops the take.
            rule.onAllNodes(bareClickable)[0].performClick()
            // Scoring depends on the app's timers and polling, so the looper's clock has to
            // advance.
            waitAsTimePasses(text(R.string.dub_pronunciation_feedback))
            // The score on screen equals the one assessment the server stored for this take.
            rule.onNodeWithText(server.state.assessments.values.single().totalScore.toString()).assertExists()

            // The second bare clickable on the card is the collect ribbon, and the server's
            // flashcards are then polled until the word appears.
            rule.onAllNodes(bareClickable)[1].performClick()
            rule.waitUntil(5_000) { user.hasFlashcard("VOCABULARY", "v-duibuqi") }

            rule.onNodeWithText(text(R.string.dub_now)).performClick()
            rule.waitForText("Sorry, I'd like to go now.")
        }
    }

    /** Waits for [text] while the main looper's clock moves on, as the app's timers (countdown, polling) need. */
    private fun waitAsTimePasses(text: String) = rule.waitUntil(15_000) {
        // Each poll moves the main looper's clock by 200 ms and runs what falls due. A 2.6 s take
        // therefore ends after about 13 polls, well within the 15 s limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun dubbingEverySentenceCompletesTheWorkWithItsAveragedScores() {
        withApp(before = { signedInWithMicrophone(it) }) { server, _ ->
            openMaterial("说再见")
            rule.onNodeWithText(text(R.string.dub_now)).performClick()
            rule.waitForText("Sorry, I'd like to go now.")
            // The material has four sentences, counted from 1.
            rule.onNodeWithText("1/4").assertExists()

            // A tap during the countdown cancels it.
            rule.onNodeWithText(text(R.string.dub_tap_to_record)).performClick()
            // The countdown label joins the get-ready string and the current digit, and tapping it
            // at 3 cancels before recording starts.
            rule.onNodeWithText("${text(R.string.dub_get_ready)} 3").performClick()
            rule.onNodeWithText(text(R.string.dub_tap_to_record)).assertExists()

            // After 3-2-1 the first take stops by itself once its stretch of the video (2.6 s) has passed.
            rule.onNodeWithText(text(R.string.dub_tap_to_record)).performClick()
            waitAsTimePasses(text(R.string.dub_recording))
            // The overall-dimension label appears together with the take's score.
            waitAsTimePasses(text(R.string.dub_dim_overall))
            for (n in 2..4) {
                rule.onNodeWithText(text(R.string.dub_btn_next)).performClick()
                rule.waitForText("$n/4")
                rule.onNodeWithText(text(R.string.dub_tap_to_record)).performClick()
                waitAsTimePasses(text(R.string.dub_recording))
                // Sentences two to four are stopped by tapping the recording label instead of
                // waiting for their stretch to end.
                rule.onNodeWithText(text(R.string.dub_recording)).performClick()
                waitAsTimePasses(text(R.string.dub_dim_overall))
            }
            rule.onNodeWithText(text(R.string.dub_btn_complete)).performClick()

            // The work detail: the mean of the four sentence scores, the grade for it, the video still mixing.
            rule.waitForText(text(R.string.dub_grade_praise))
            val work = server.state.accounts.values.single().dubWorks.single()
            // Each record holds an assessment id, and getValue fails the test if one is missing.
            val mean = work.records.values.map { server.state.assessments.getValue(it).totalScore }.average()
            // The expected score is rounded to one decimal, with halves rounded up: a mean of
            // 87.25 gives 872.5, which rounds to 873 and becomes 87.3. A delta of 0 demands an
            // exact match.
            assertEquals((mean * 10).roundToInt() / 10.0, work.overallScore!!, 0.0)
            // The score is shown as a whole number with the fraction cut off, so 87.3 reads 87.
            rule.onAllNodesWithText(work.overallScore!!.toInt().toString())[0].assertExists()
            rule.onNodeWithText(text(R.string.video_generating)).assertExists()
            rule.onNodeWithText(text(R.string.dub_complete)).performClick()
            rule.waitForText(text(R.string.dub_recommend_title))
        }
    }

    @Test
    fun myWorksPagesAndAWorkAddsItsWeakWordsAndIsDubbedAgain() {
        withApp(before = { server ->
            val user = server.signIn()
            val day = 24 * 3_600_000L
            // 21 older works left unfinished, one a day, then one completed work.
            repeat(21) { user.dubWorks += DubWork(server.state.newId("dw"), "m-teahouse", it * day) }
            user.dubWorks += DubWork(server.state.newId("dw"), "m-goodbye", 30 * day).apply {
                // Only this work is completed, which the Me tab's count of 1 checks below; its
                // score of 90 is what the works list displays.
                status = "COMPLETED"
                completedAt = createdAt
                overallScore = 90.0
            }
            // It was scored on a sentence that found two weak words.
            val weak = Assessment("sa-weak", user.id, "我想喝茶", "k", emptyList(), 90, 90, 90, listOf("v-he", "v-cha"))
            server.state.assessments[weak.id] = weak
            user.dubWorks.last().records[0] = weak.id
        }) { server, _ ->
            val user = server.state.accounts.values.single()
            rule.onNodeWithText(text(AppR.string.nav_me)).performClick()
            // The Me tab counts the completed dubs only.
            rule.waitForText("1")
            rule.onNodeWithText(text(AppR.string.me_my_works)).performClick()
            // my_works_score formats the score into the label of the list row.
            rule.waitForText(text(R.string.my_works_score, 90))
            rule.onNodeWithText(text(R.string.my_works_score, 90)).performClick()
            // A score of 90 shows the excellent grade.
            rule.waitForText(text(R.string.dub_grade_excellent))

            // Its weak words go to the flashcards, and it can be dubbed again.
            rule.onNodeWithText(text(R.string.dub_add_all)).performScrollTo().performClick()
            rule.waitForText(text(R.string.dub_all_added))
            // Both weak words from the seeded assessment are now flashcards on the server.
            assertTrue(user.hasFlashcard("VOCABULARY", "v-he") && user.hasFlashcard("VOCABULARY", "v-cha"))
            rule.onNodeWithText(text(R.string.dub_again)).performClick()
            rule.waitForText("Sorry, I'd like to go now.")
            // Going back from the dubbing screen returns to My Works.
            rule.onNodeWithContentDescription(BACK).performClick()

            // The 21st work comes with the second page, at the end of the list.
            rule.waitForText(text(R.string.my_works_score, 90))
            // Scrolls to index 20 first, toward the end of the list where later rows arrive.
            rule.onNode(hasScrollAction()).performScrollToIndex(20)
            rule.waitUntil(5_000) {
                // The oldest work was created at time 0. performScrollToNode throws until a node
                // with its date exists, so each failure is caught and retried until the row shows
                // up.
                runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText("1970/01/01")) }.isSuccess
            }
        }
    }
}
