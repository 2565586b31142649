/*
 * Checks that a token the server no longer knows ends on the sign-in screen with the app's token
 * cleared. The test polls the screen's texts while advancing the main looper, because the 401
 * arrives from a network thread at an unknown time.
 */
package com.zallator.app.auth

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import com.zallator.app.MainActivity
import com.zallator.app.R
import com.zallator.app.support.app
import com.zallator.app.support.signIn
import com.zallator.app.support.text
import com.zallator.app.support.withApp
import com.zallator.stubs.AndroidKeyStoreStandIn
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J14. No compose test rule here: its effects resume on whichever thread resumes them, so the
 * app's 401 collector would navigate from OkHttp's thread; without it they run on the main thread,
 * as in the app. The screen's texts are read from the compose root's semantics.
 */
@RunWith(RobolectricTestRunner::class)
class UnauthorizedTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    private fun ActivityScenario<MainActivity>.texts(): List<String> {
        // Depth-first search for the first view that is a RootForTest, descending only into
        // ViewGroups; null if there is none.
        fun View.root(): RootForTest? = this as? RootForTest ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.root() }
        // Walks the unmerged tree, so texts merged into a clickable parent still appear one by
        // one; a node's own texts come before its children's.
        fun SemanticsNode.texts(): List<String> =
            config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
        var texts = emptyList<String>()
        // onActivity runs the block on the main thread and returns after it, so the result leaves
        // through the local var.
        onActivity { texts = it.window.decorView.root()?.semanticsOwner?.unmergedRootSemanticsNode?.texts().orEmpty() }
        return texts
    }

    @Test
    fun aTokenTheServerRefusesOpensSignIn() {
        // The app holds a token the stand-in no longer knows: its first signed-in call gets 401.
        withApp(before = { it.signIn(); it.state.tokens.clear() }) { _, scenario ->
            val signIn = text(R.string.login_get_started)
            // Up to 100 rounds. Each idles 50 ms of main-looper time for queued UI work and sleeps
            // 20 ms of real time so the HTTP call on its own thread can answer, about two seconds
            // in all.
            for (i in 1..100) {
                if (signIn in scenario.texts()) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            assertTrue(signIn in scenario.texts())
            // The 401 must also have cleared the token in tokenManager.
            assertNull(app.tokenManager.token.value)
        }
    }
}
