/*
 * Robolectric smoke test of app start. A key store replacement is installed once for the class,
 * and a StandInServer is started before MainActivity launches and closed after. The test then
 * checks the splash timing, the Learn tab's catalog heading and switching to the Practice and Me
 * tabs.
 */
package com.zallator.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zallator.stubs.AndroidKeyStoreStandIn
import com.zallator.stubs.server.StandInServer
import com.zallator.stubs.startStandInFor
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        /**
         * Runs once before any test in the class, ahead of the activity that the compose rule
         * starts.
         */
        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    /**
     * Not a rule on its own: the chain below wraps it, so its activity starts only after the
     * server is up.
     */
    val rule = createAndroidComposeRule<MainActivity>()

    /** The backend stand-in, started before the activity: the Learn tab loads the catalog at once. */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        private var server: StandInServer? = null
        override fun before() {
            server = startStandInFor(ApplicationProvider.getApplicationContext())
        }
        override fun after() {
            server?.close()
        }
    }).around(rule)

    private fun text(id: Int) = rule.activity.getString(id)

    @Test
    fun splashFadesThenTheTabsSwitchDestinations() {
        // With the clock frozen, the splash stays on screen until the test advances it by hand.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText(text(R.string.splash_slogan)).assertExists()
        // 800 ms of frame time must be enough for the splash to leave the tree, as the next
        // assertion requires.
        rule.mainClock.advanceTimeBy(800)
        rule.onNodeWithText(text(R.string.splash_slogan)).assertDoesNotExist()
        // Auto-advance is restored so later waits let loads and navigation settle.
        rule.mainClock.autoAdvance = true

        rule.onNodeWithText(text(com.zallator.feature.learn.R.string.hsk_courses_title)).assertIsDisplayed()
        for (label in listOf(R.string.nav_learn, R.string.nav_practice, R.string.nav_dub, R.string.nav_me)) {
            rule.onNodeWithText(text(label)).assertIsDisplayed()
        }
        rule.onNodeWithText(text(R.string.nav_practice)).performClick()
        rule.onNodeWithText(text(com.zallator.feature.practice.R.string.practice_specialized_title)).assertIsDisplayed()
        rule.onNodeWithText(text(R.string.nav_me)).performClick()
        rule.onNodeWithText(text(R.string.me_logged_out_title)).assertIsDisplayed()
    }
}
