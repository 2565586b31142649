package com.zallator.feature.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import com.zallator.app.MainActivity
import com.zallator.app.support.app
import com.zallator.app.support.bareClickable
import com.zallator.app.support.text
import com.zallator.app.support.withApp
import com.zallator.feature.search.data.SearchHistoryStore
import com.zallator.stubs.AndroidKeyStoreStandIn
import com.zallator.stubs.server.hasFlashcard
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.zallator.app.R as AppR
import com.zallator.feature.learn.R as LearnR

/**
 * J15 from word detail. No compose test rule here (as in UnauthorizedTest): its effects resume on
 * whichever thread resumes them, so the app's 401 collector would navigate from OkHttp's thread.
 * The screen is driven through the compose root's semantics, on the main thread, as in the app.
 */
@RunWith(RobolectricTestRunner::class)
class PendingAddTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    // The history DataStore outlives the test (one per process).
    @After
    fun forgetHistory() = runBlocking { SearchHistoryStore(app).clear() }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun ActivityScenario<MainActivity>.nodes(): List<SemanticsNode> {
        // Depth-first search of the view tree for the first view that is a RootForTest. Gives null
        // when the window holds no Compose content.
        fun View.root(): RootForTest? = this as? RootForTest ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.root() }
        // Flattens the semantics tree in preorder: each parent comes before its children.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        var nodes = emptyList<SemanticsNode>()
        // onActivity runs on the main thread and returns only when the block has finished, so
        // nodes is filled in by the time it is returned.
        onActivity { activity ->
            // The screen, and a dialog over it in its own window.
            val windows = listOfNotNull(activity.window, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window)
            // A window whose decor view holds no Compose root adds no nodes, so a dialog with
            // plain views is skipped.
            nodes = windows.mapNotNull { it.decorView.root() }.flatMap { root ->
                // Robolectric draws nothing here, and Compose lays out new content (lazy rows) on draw.
                root.measureAndLayoutForTest()
                root.semanticsOwner.rootSemanticsNode.all()
            }
        }
        return nodes
    }

    /** Lets the app run (its clock and the stand-in's replies) until [done]. */
    private fun ActivityScenario<MainActivity>.runUntil(what: String, done: () -> Boolean) {
        // In the worst case this gives 100 rounds of 50 ms looper time (5,000 ms on the app's
        // clock) and at least 2 s of real sleep before it fails.
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    /** Runs [action] on the main thread on the node that [matcher] finds, once it shows. */
    private fun ActivityScenario<MainActivity>.act(matcher: SemanticsMatcher, action: (SemanticsNode) -> Unit) {
        // Waits until a match shows, then reads the tree again and takes the first match. If
        // several nodes match, only the first one is acted on.
        runUntil(matcher.description) { nodes().any(matcher::matches) }
        val node = nodes().first(matcher::matches)
        onActivity { action(node) }
    }

    /**
     * Adding hasClickAction keeps a plain text node without OnClick from being chosen. The !!
     * throws if the node's action lambda is null.
     */
    private fun ActivityScenario<MainActivity>.tap(matcher: SemanticsMatcher) =
        act(matcher and hasClickAction()) { it.config[SemanticsActions.OnClick].action!!() }

    /**
     * Goes to the first node that accepts text, so only one text field should be on screen when
     * this is called.
     */
    private fun ActivityScenario<MainActivity>.enter(value: String) =
        act(hasSetTextAction()) { it.config[SemanticsActions.SetText].action!!(AnnotatedString(value)) }

    @Test
    fun addingWhileSignedOutAsksForSignInThenTheQueuedAddRuns() {
        withApp { server, screen ->
            screen.tap(hasText(text(LearnR.string.search_words_placeholder)))
            screen.enter("tea")
            // The field's IME action is what submits the query, which is why no search button is
            // tapped.
            screen.act(hasSetTextAction()) { it.config[SemanticsActions.OnImeAction].action!!() }
            screen.tap(hasText("chá"))
            screen.tap(hasText(text(R.string.search_add_flashcard)))

            // The stand-in answers 401: sign-in opens, the stand-in's code is filled in.
            screen.runUntil("sign-in shows") { screen.nodes().any(hasText(text(AppR.string.login_get_started))::matches) }
            screen.enter("13800001234")
            screen.tap(bareClickable)
            screen.tap(hasText(text(AppR.string.btn_next)))
            screen.tap(hasText("OK"))
            screen.tap(hasText(text(AppR.string.login_sign_in)))

            screen.runUntil("the queued add reaches the stand-in") {
                // singleOrNull gives null when there is no account yet, or more than one, so the
                // loop keeps waiting until exactly one account holds the vocabulary card "v-cha".
                server.state.accounts.values.singleOrNull()?.hasFlashcard("VOCABULARY", "v-cha") == true
            }
        }
    }
}
