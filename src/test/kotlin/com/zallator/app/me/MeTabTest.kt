/*
 * Checks the Me tab's About page, the legal pages and the API environment picker through the
 * running app against a StandInServer. Each test runs inside withApp, which provides the server
 * and the launched MainActivity. Labels come from the app's string resources through text, so the
 * taps follow the current locale. privacyPageFromAbout walks from the Me tab into About, opens the
 * privacy row and returns the URL the WebView loaded. The picker test reuses it to prove where the
 * next page load goes after the environment changes.
 */
package com.zallator.app.me

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.zallator.app.MainActivity
import com.zallator.app.R
import com.zallator.app.support.app
import com.zallator.app.support.text
import com.zallator.app.support.await
import com.zallator.app.support.waitForText
import com.zallator.app.support.webView
import com.zallator.app.support.withApp
import com.zallator.core.network.ApiEnvironment
import com.zallator.core.network.ApiEnvironmentProvider
import com.zallator.stubs.AndroidKeyStoreStandIn
import com.zallator.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J9 to J11 and J13: About, the legal pages in the WebView and the API environment picker. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Taps the top bar's back arrow, matched by its content description rather than by the system
     * back key.
     */
    private fun back() = rule.onNodeWithContentDescription(text(R.string.btn_go_back)).performClick()

    /** About → the privacy row; returns the URL the in-app WebView loaded. */
    private fun ActivityScenario<MainActivity>.privacyPageFromAbout(): String {
        rule.onNodeWithText(text(R.string.me_about)).performClick()
        // The open source title is the sign that About has finished composing before its privacy
        // row is tapped.
        rule.waitForText(text(R.string.vc_title_open_source))
        rule.onNodeWithText(text(R.string.me_privacy_policy)).performClick()
        // await idles the main thread between checks, which gives the WebView time to be attached
        // to the view tree.
        rule.await { webView() != null }
        // The page starts below the top bar.
        val barBottom = rule.onNodeWithContentDescription(text(R.string.btn_go_back)).fetchSemanticsNode().boundsInWindow.bottom
        // getLocationInWindow fills [x, y], so index 1 is the WebView's top edge in window pixels,
        // compared with the back arrow's bottom in the same coordinates.
        assertTrue(IntArray(2).also { webView()!!.getLocationInWindow(it) }[1] >= barBottom)
        // Robolectric's shadow records the URL passed to the WebView, and no page is actually
        // fetched.
        return shadowOf(webView()).lastLoadedUrl
    }

    @Test
    fun aboutAndTheSignInLinksOpenTheLegalPagesInTheWebView() {
        withApp { server, scenario ->
            rule.onNodeWithText(text(R.string.nav_me)).performClick()
            // The privacy page is served from the same base URL as the API, here the
            // StandInServer's.
            assertEquals("${server.baseUrl}/pages/privacy", scenario.privacyPageFromAbout())

            // Two steps back: out of the WebView to About, then out of About to the Me tab.
            back()
            back()
            rule.onNodeWithText(text(R.string.me_sign_in_up)).performClick()
            rule.waitForText(text(R.string.login_user_agreement))
            rule.onNodeWithText(text(R.string.login_user_agreement)).performClick()
            rule.await { scenario.webView() != null }
            assertEquals("${server.baseUrl}/pages/agreement", shadowOf(scenario.webView()).lastLoadedUrl)
        }
    }

    @Test
    fun theEnvironmentPickerSavesTheChoiceAndTheNextRequestGoesThere() {
        withApp { _, scenario ->
            StandInServer().start().use { other ->
                val saved = ApiEnvironmentProvider(app)
                rule.onNodeWithText(text(R.string.nav_me)).performClick()
                rule.onNodeWithContentDescription(text(R.string.nav_settings)).performClick()
                // A node interaction is resolved again on each use, so the same handle can tap the
                // row again after the dialog has closed.
                val row = rule.onNodeWithText(text(R.string.setting_item_api_environment))
                row.performClick()
                rule.onNodeWithText(text(R.string.setting_env_production)).performClick()
                assertEquals(ApiEnvironment.PRODUCTION, saved.environment)

                row.performClick()
                rule.onNodeWithText(text(R.string.setting_env_custom_address)).performClick()
                // The surrounding spaces are typed on purpose: the saved address checked below
                // must equal the server's base URL without them.
                rule.onNode(hasSetTextAction()).performTextReplacement(" ${other.baseUrl} ")
                rule.onNodeWithText(text(R.string.btn_confirm)).performClick()
                assertEquals(ApiEnvironment.CUSTOM, saved.environment)
                assertEquals(other.baseUrl, saved.customBaseUrl)

                back()
                // The privacy URL now carries the second server's base, so the saved custom
                // address governs the next page load.
                assertEquals("${other.baseUrl}/pages/privacy", scenario.privacyPageFromAbout())
            }
        }
    }
}
