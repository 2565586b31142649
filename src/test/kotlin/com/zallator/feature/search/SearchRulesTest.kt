/*
 * Checks the search rules without the UI. SearchHistoryStore is driven directly, and
 * SearchViewModel runs against RecordingApi, a fake that logs each call. Robolectric's main looper
 * is paused, so idle(ms) moves its clock by exact amounts, which lets the test pin the suggestion
 * debounce to the millisecond. The history store is cleared after each test because its DataStore
 * persists for the whole process.
 */
package com.zallator.feature.search

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zallator.core.network.ApiResult
import com.zallator.core.network.PageResult
import com.zallator.feature.search.data.SearchApi
import com.zallator.feature.search.data.SearchHistoryStore
import com.zallator.feature.search.data.SearchRepository
import com.zallator.feature.search.data.SearchResultItem
import com.zallator.feature.search.data.SearchSuggestion
import com.zallator.feature.search.data.SearchSuggestionsResponse
import com.zallator.feature.search.data.VocabularyDetail
import com.zallator.feature.search.ui.SearchUiState
import com.zallator.feature.search.ui.SearchViewModel
import com.zallator.stubs.AndroidKeyStoreStandIn
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules search rests on: the history store, the suggestion debounce and the empty query. */
@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = SearchHistoryStore(context)

    /** Records what the app asked for; every word it knows is "你". */
    private class RecordingApi : SearchApi {
        val asked = mutableListOf<String>()
        private val word = SearchResultItem(id = "v-ni", word = "你", pinyin = "nǐ")

        override suspend fun search(query: String, page: Int, pageSize: Int) =
            ApiResult(0, data = PageResult(list = listOf(word))).also { asked += "search:$query" }

        override suspend fun suggestions(query: String) =
            ApiResult(0, data = SearchSuggestionsResponse(listOf(SearchSuggestion("v-ni", "你"))))
                .also { asked += "suggest:$query" }

        override suspend fun vocabularyDetail(id: String): ApiResult<VocabularyDetail> = error("not used")
    }

    /**
     * Moves the paused main looper's clock by ms and runs every task that falls due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // The DataStore outlives the test (one per process): leave it empty for the next ones.
    @After
    fun forgetHistory() = runBlocking { store.clear() }

    @Test
    fun historyKeepsTheNewestFirstWithoutRepeatsAndAtMostTen() = runBlocking {
        // Trace: 你好, tea and 你好 are added in that order, so the repeat moves to the front instead
        // of being stored twice. The blank "  " is not stored.
        suspend fun queries() = store.history.first().map { it.query }
        store.add("你好")
        store.add("tea")
        store.add("你好")
        store.add("  ")
        assertEquals(listOf("你好", "tea"), queries())

        (1..10).forEach { store.add("q$it") }
        // Ten more adds would make twelve entries; the cap of ten drops 你好 and tea, the oldest
        // two.
        assertEquals((10 downTo 1).map { "q$it" }, queries())

        store.remove("q5")
        // Removing q5 leaves the order of the rest as it was.
        assertEquals(listOf("q10", "q9", "q8", "q7", "q6", "q4", "q3", "q2", "q1"), queries())
        store.clear()
        assertEquals(emptyList<String>(), queries())
    }

    @Test
    fun suggestionsWaitForTypingToPauseAndAnEmptyQueryAsksNothing() {
        val api = RecordingApi()
        val model = SearchViewModel(SearchRepository(api), store)

        model.onQueryChange("n")
        idle(200)
        model.onQueryChange("ni")
        // The clock is now at 499 ms. "ni" came at 200 ms and restarted the 300 ms wait, so
        // nothing has been asked yet and "n" never will be.
        idle(299)
        assertEquals(emptyList<String>(), api.asked)
        // At 500 ms, exactly 300 ms after the last change, the one request for "ni" goes out.
        idle(1)
        assertEquals(listOf("suggest:ni"), api.asked)
        assertEquals(SearchUiState.Suggesting(listOf(SearchSuggestion("v-ni", "你"))), model.uiState.value)

        // Clearing the field drops the pending request and the shown suggestions.
        model.onQueryChange("nih")
        // A blank query counts as empty: the pending request for "nih" is dropped, and submitting
        // "" asks for no search.
        model.onQueryChange(" ")
        model.submit("")
        // A full second is well past the debounce, so any request still pending would have been
        // sent by now.
        idle(1_000)
        assertEquals(listOf("suggest:ni"), api.asked)
        assertEquals(SearchUiState.Initial, model.uiState.value)
    }

    @Test
    fun submittingCancelsThePendingSuggestionsSoTheResultStays() {
        val api = RecordingApi()
        val model = SearchViewModel(SearchRepository(api), store)

        model.onQueryChange("ni")
        model.submit("ni")
        // The history is written on DataStore's own thread before the search runs.
        val deadline = System.currentTimeMillis() + 5_000
        // Waits up to 5 s of real time while the history write runs on DataStore's thread. idle(0)
        // runs what that thread has posted without moving the clock.
        while (model.uiState.value == SearchUiState.Loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            idle(0)
        }
        // Goes well past the 300 ms debounce; the suggestion request cancelled by submit must not
        // fire and overwrite Result.
        idle(1_000)
        assertEquals(listOf("search:ni"), api.asked)
        assertEquals(SearchUiState.Result::class, model.uiState.value::class)
    }
}
