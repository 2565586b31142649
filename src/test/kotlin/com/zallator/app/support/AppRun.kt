/*
 * Shared helpers for the app-level Robolectric tests. They reach the application and its strings,
 * run a test between a started StandInServer and a launched MainActivity, and seed a signed-in
 * account. They also match bare icons and wait on Compose and the view tree. withApp fixes the
 * order: server first, then the before hook, then the activity, and it closes them in reverse.
 * signIn writes both sides of a session, the server's account and token tables and the app's
 * TokenManager, so the app starts as if the user had signed in.
 */
package com.zallator.app.support

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyNotDefined
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zallator.app.MainActivity
import com.zallator.app.WordBridgeApp
import com.zallator.stubs.server.Account
import com.zallator.stubs.server.StandInServer
import com.zallator.stubs.startStandInFor

/**
 * The result is cast to WordBridgeApp on each read, so it only works in tests that run under the
 * app's own Application class.
 */
val app: WordBridgeApp get() = ApplicationProvider.getApplicationContext()

fun text(id: Int, vararg args: Any): String = app.getString(id, *args)

/** Starts the stand-in, runs [before] (e.g. a sign-in), then MainActivity, and [test] with both. */
fun withApp(
    before: (StandInServer) -> Unit = {},
    test: (StandInServer, ActivityScenario<MainActivity>) -> Unit,
) {
    // Both use blocks close what they opened even when test throws: the scenario first, then the
    // server.
    startStandInFor(app).use { server ->
        before(server)
        ActivityScenario.launch(MainActivity::class.java).use { test(server, it) }
    }
}

/** An account on the stand-in whose token the app holds, as after a finished sign-in. */
fun StandInServer.signIn(phone: String = "13800001234"): Account {
    // The account is stored under a freshly issued id, and the token table below maps a random
    // token to that id. Saving the same token in the app completes the pairing.
    val account = Account(state.newId("u"), phone, state.now()).also { state.accounts[it.id] = it }
    val token = state.randomHex(24).also { state.tokens[it] = account.id }
    app.tokenManager.saveToken(token)
    return account
}

/** A tappable icon or image: a clickable node with neither text nor role. */
val bareClickable = hasClickAction() and keyNotDefined(SemanticsProperties.Text) and
    /**
     * Excluding Role as well as both text keys leaves icon-only buttons, such as the record button
     * and the collect ribbon the dub tests tap.
     */
    keyNotDefined(SemanticsProperties.EditableText) and keyNotDefined(SemanticsProperties.Role)

/** Waits for [condition], letting the app's main thread run meanwhile. */
fun ComposeTestRule.await(timeoutMillis: Long = 5_000, condition: () -> Boolean) =
    waitUntil(timeoutMillis) { waitForIdle(); condition() }

/**
 * Unlike await, this does not idle between checks; it only polls until at least one node carries
 * the exact text.
 */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 5_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** The WebView the current screen shows, if any. */
fun ActivityScenario<MainActivity>.webView(): WebView? {
    // Searches the view tree depth-first and returns the first WebView in child order, or null
    // when none is attached.
    fun View.find(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find() }
    var found: WebView? = null
    // onActivity is synchronous on the main thread, so found is set before it is returned.
    onActivity { found = it.window.decorView.find() }
    return found
}
