package com.zallator.feature.search

import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.sun.net.httpserver.HttpServer
import com.zallator.app.MainActivity
import com.zallator.app.support.app
import com.zallator.app.support.await
import com.zallator.app.support.signIn
import com.zallator.app.support.text
import com.zallator.app.support.waitForText
import com.zallator.core.network.ApiEnvironmentProvider
import com.zallator.feature.search.data.SearchHistoryStore
import com.zallator.stubs.AndroidKeyStoreStandIn
import com.zallator.stubs.server.StandInServer
import com.zallator.stubs.server.hasFlashcard
import com.zallator.stubs.startStandInFor
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** A22 and A23 through the running app, from the Learn tab's search field, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    // The stand-in is started before the activity, so the app's first call already reaches it.
    private val server: StandInServer = startStandInFor(app)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * onNode fails when more than one node accepts text, so the screen must show a single field.
     */
    private fun field() = rule.onNode(hasSetTextAction())

    /** Types [query] and lets the suggestion debounce pass (the main looper's clock moves only when told). */
    private fun type(query: String) {
        field().performTextInput(query)
        // 300 ms is the wait SearchRulesTest measures: the request fires exactly 300 ms after the
        // last change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** A new query typed into the field and submitted with the keyboard's search key. */
    private fun search(query: String) {
        // Clearing first keeps the new text from being appended to the last query.
        field().performTextClearance()
        field().performTextInput(query)
        field().performImeAction()
    }

    /** The Learn tab's search field opens search. */
    private fun openSearch() {
        rule.waitForText(text(com.zallator.feature.learn.R.string.search_words_placeholder))
        rule.onNodeWithText(text(com.zallator.feature.learn.R.string.search_words_placeholder)).performClick()
        rule.waitForText(text(R.string.search_hint))
    }

    /** Runs [block] with the app pointed at a relay that passes its one call on to the stand-in a second late. */
    private fun late(block: () -> Unit) {
        val arrived = CountDownLatch(1)
        // Port 0 lets the system pick a free loopback port; a backlog of 0 means the system
        // default.
        val relay = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        relay.createContext("/") { exchange ->
            arrived.countDown()
            Thread.sleep(1_000)
            val body = URL(server.baseUrl + exchange.requestURI).readBytes()
            exchange.responseHeaders.set("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        relay.start()
        ApiEnvironmentProvider(app).customBaseUrl = "http://127.0.0.1:${relay.address.port}"
        block()
        rule.await { arrived.count == 0L }
        ApiEnvironmentProvider(app).customBaseUrl = server.baseUrl
    }

    @After
    fun stop() {
        server.close()
        // The history DataStore outlives the test (one per process).
        runBlocking { SearchHistoryStore(app).clear() }
    }

    @Test
    fun typingSuggestsSubmittingListsResultsAndTheHistoryCanBeTrimmed() {
        openSearch()
        type("nihao")
        rule.waitForText("nǐ hǎo")
        field().performImeAction()
        rule.waitForText("hello")
        rule.onNodeWithText("HSK 1").assertExists()

        // An earlier search answered late never replaces the newer one's result.
        late { search("tea") }
        search("zzz")
        rule.waitForText(text(R.string.search_no_result))
        // "teacher" belongs to tea's results. waitForText failing for 3 s proves the late answer
        // never replaced the shown result.
        assertTrue(runCatching { rule.waitForText("teacher", 3_000) }.isFailure)

        field().performTextClearance()
        rule.waitForText(text(R.string.search_recent))
        for (query in listOf("zzz", "tea", "nihao")) rule.onNodeWithText(query).assertExists()
        // The clickable node whose parent shows "zzz" is that entry's remove control; the wait
        // below confirms that only "zzz" goes.
        rule.onNode(hasClickAction() and hasParent(hasText("zzz"))).performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("zzz").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText(text(R.string.search_clear_all)).performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("tea").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aSuggestionOpensTheWordWhichSpeaksAndGoesToTheFlashcards() {
        // Marks Chinese as available, so the app's language check on the speech engine passes.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE)
        // The account signs in first, so the add at the end is accepted at once, unlike the 401
        // path in PendingAddTest.
        val account = server.signIn()
        openSearch()
        type("你好")
        rule.waitForText("nǐ hǎo")
        rule.onNodeWithText("nǐ hǎo").performClick()

        rule.waitForText("见面时的问候语")
        for (shown in listOf("你", "好", "nǐ", "hǎo", "hello", text(R.string.search_add_flashcard))) {
            rule.onNodeWithText(shown).assertExists()
        }
        rule.waitForText("Hello, I am Teacher Wang.")
        // Robolectric's engine never reports ready by itself: it does so here, with a Chinese voice.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        rule.onNodeWithContentDescription(text(R.string.search_detail_audio)).performClick()
        // The audio button speaks the word itself, not its pinyin.
        assertEquals("你好", tts.lastSpokenText)

        rule.onNodeWithText(text(R.string.search_add_flashcard)).performClick()
        rule.waitForText(text(R.string.search_added_flashcard))
        assertTrue(account.hasFlashcard("VOCABULARY", "v-nihao"))
    }
}
