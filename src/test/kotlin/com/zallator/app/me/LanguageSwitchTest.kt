/*
 * Drives the running app through Robolectric to check that picking an interface language is saved
 * and takes effect after the activity is recreated. The test seeds Chinese through LocaleManager
 * and launches MainActivity itself, because the Compose rule owns no activity; it then walks to
 * the Language screen. Each choice goes through choose, which compares activity instances to
 * detect the recreation. savedTag then reads the stored tag from the app's DataStore, and the
 * @After hook removes the key so later tests start from the system language.
 */
package com.zallator.app.me

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zallator.app.MainActivity
import com.zallator.app.appDataStore
import com.zallator.stubs.AndroidKeyStoreStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J12. From the Me tab: settings → Language; the choice goes through SettingsViewModel and
 * LocaleManager into DataStore and recreates the activity, whose restored Language screen then
 * speaks the chosen language.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageSwitchTest {
    /**
     * Runs AndroidKeyStoreStandIn.install() once, before any of the class's tests launch the app.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The assertions and the cleanup both go through this key, so it must be the one the language
     * choice is stored under, or savedTag would read null.
     */
    private val key = stringPreferencesKey("wb.interface_language")

    /**
     * Takes only the first emission, which is the value stored at the moment of the call; it is
     * null when nothing is saved.
     */
    private fun savedTag() = runBlocking { context.appDataStore.data.first()[key] }

    private fun ActivityScenario<MainActivity>.current(): Activity {
        var activity: Activity? = null
        // onActivity runs the block on the main thread and returns only after it, so the captured
        // instance is set by the time it is read.
        onActivity { activity = it }
        return activity!!
    }

    /** Taps [row] on the Language screen and awaits the recreation. */
    private fun ActivityScenario<MainActivity>.choose(row: String) {
        // Kept by identity, because recreation yields a new Activity object, and that is the only
        // sign the wait below looks for.
        val before = current()
        rule.onNodeWithText(row).performClick()
        // The choice is written on DataStore's own thread; the recreate is posted after it.
        rule.waitUntil(5_000) { current() !== before }
    }

    // The DataStore instance outlives the test: leave the system default to the next tests.
    @After
    fun forgetLanguage() = runBlocking<Unit> { context.appDataStore.edit { it.remove(key) } }

    @Test
    fun choosingEnglishThenChineseRecreatesTheActivityAndSavesTheChoice() {
        // Start in Chinese so that English is a change (Robolectric's system language is en-US).
        runBlocking { LocaleManager(context).setLanguage(AppLanguage.ZH) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.onNodeWithText("学习").assertIsDisplayed()
            rule.onNodeWithText("我的").performClick()
            rule.onNodeWithContentDescription("设置").performClick()
            rule.onNodeWithText("语言").performClick()

            scenario.choose("英文")
            // The saved value is a language tag ("en" here, "zh-Hans" below), not the label of the
            // tapped row.
            assertEquals("en", savedTag())
            // The title of the restored screen now reads in English, so the recreated activity
            // came back to the Language screen with the new locale.
            rule.onNodeWithText("Language").assertIsDisplayed()

            scenario.choose("Chinese")
            assertEquals("zh-Hans", savedTag())
            rule.onNodeWithText("语言").assertIsDisplayed()
        }
    }
}
