package com.zallator.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zallator.app.me.MeViewModel
import com.zallator.app.me.SettingsViewModel
import com.zallator.feature.learn.ui.CourseCatalogViewModel
import com.zallator.feature.practice.ui.PracticeDashboardViewModel
import com.zallator.feature.search.ui.SearchViewModel
import com.zallator.stubs.AndroidKeyStoreStandIn
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun text(id: Int) = rule.activity.getString(id)

    @Test
    fun splashFadesThenTheTabsSwitchDestinations() {
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText(text(R.string.splash_slogan)).assertExists()
        rule.mainClock.advanceTimeBy(800)
        rule.onNodeWithText(text(R.string.splash_slogan)).assertDoesNotExist()
        rule.mainClock.autoAdvance = true

        rule.onNodeWithText("LearnRoute").assertIsDisplayed()
        for (label in listOf(R.string.nav_learn, R.string.nav_practice, R.string.nav_dub, R.string.nav_me)) {
            rule.onNodeWithText(text(label)).assertIsDisplayed()
        }
        rule.onNodeWithText(text(R.string.nav_practice)).performClick()
        rule.onNodeWithText("PracticeRoute").assertIsDisplayed()
        rule.onNodeWithText(text(R.string.nav_me)).performClick()
        rule.onNodeWithText("MeRoute").assertIsDisplayed()
    }

    @Test
    fun theHiltGraphInjectsTheAppAndBuildsViewModels() {
        val provider = ViewModelProvider(rule.activity)
        val kinds: List<Class<out ViewModel>> = listOf(
            MeViewModel::class.java,
            SettingsViewModel::class.java,
            CourseCatalogViewModel::class.java,
            PracticeDashboardViewModel::class.java,
            SearchViewModel::class.java,
        )
        kinds.forEach { assertNotNull(provider[it]) }
    }
}
