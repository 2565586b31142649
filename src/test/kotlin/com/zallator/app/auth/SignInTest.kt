/*
 * Robolectric UI tests of phone sign-in against the StandInServer that withApp hands to each test.
 * requestCode drives the Me tab to the code step and reads the issued code from server.state.otps.
 * The tests then sign in with that code, try a wrong code and the resend cooldown, and check how
 * errors map to messages. A key store replacement is installed once for the class before any
 * activity starts.
 */
package com.zallator.app.auth

import android.os.Looper
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.zallator.app.R
import com.zallator.app.support.app
import com.zallator.app.support.await
import com.zallator.app.support.bareClickable
import com.zallator.app.appDataStore
import com.zallator.app.support.text
import com.zallator.app.support.waitForText
import com.zallator.app.support.withApp
import com.zallator.core.network.ApiException
import com.zallator.core.network.NetworkException
import com.zallator.stubs.AndroidKeyStoreStandIn
import com.zallator.stubs.server.Otp
import com.zallator.stubs.server.StandInServer
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J1, J2, J3 and J15: phone sign-in from the Me tab against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Eleven digits, as many as the phone field keeps, so the field's text can be matched against
     * it directly.
     */
    private val phone = "13800138000"

    /** Me tab → sign in → phone typed, agreement ticked, Next; returns the code the stand-in sent. */
    private fun requestCode(server: StandInServer): String {
        rule.onNodeWithText(text(R.string.nav_me)).performClick()
        rule.onNodeWithText(text(R.string.me_sign_in_up)).performClick()
        // Only digits are kept, at most 11 of them.
        rule.onNode(hasSetTextAction()).performTextInput("138-0013-8000 99")
        // Worked: the input above holds the thirteen digits 1380013800099, which are cut to
        // eleven, giving exactly phone.
        rule.onNodeWithText(phone).assertExists()
        // Next stays disabled until the bareClickable node, the agreement tick, is tapped.
        val next = rule.onNodeWithText(text(R.string.btn_next)).assertIsNotEnabled()
        rule.onNode(bareClickable).performClick()
        next.assertIsEnabled().performClick()
        // The code is read from the server's own record once that record exists, not from the UI.
        rule.await { phone in server.state.otps }
        val code = server.state.otps.getValue(phone).code
        // The dialog showing the code proves the app received it; OK closes it before the caller
        // goes on.
        rule.waitForText(text(R.string.login_dev_code, code))
        rule.onNodeWithText("OK").performClick()
        return code
    }

    @Test
    fun signingInFromTheMeTabSavesTheTokenAndShowsTheProfile() {
        withApp { server, _ ->
            rule.onNodeWithText(text(R.string.nav_me)).performClick()
            rule.onNodeWithText(text(R.string.me_logged_out_title)).assertExists()
            val code = requestCode(server)

            // The code from the dialog is already in the boxes.
            val boxes = rule.onAllNodes(hasSetTextAction())
            // One box per digit: box i must hold the i-th character of the code.
            code.forEachIndexed { i, digit -> boxes[i].assert(hasText(digit.toString())) }
            rule.onNodeWithText(text(R.string.login_sign_in)).performClick()

            rule.waitForText("User8000")
            rule.onNodeWithText(text(R.string.me_joined_days, 0)).assertExists()
            // The server holds exactly one token, and it must be the one stored in the app's
            // tokenManager.
            assertEquals(server.state.tokens.keys.single(), app.tokenManager.token.value)
        }
    }

    @Test
    fun aWrongCodeIsRefusedAndResendWaitsForTheCooldown() {
        withApp { server, _ ->
            val code = requestCode(server)
            val boxes = rule.onAllNodes(hasSetTextAction())
            // Worked: adding one mod ten always changes the first digit, with 9 wrapping to 0, so
            // the code is wrong in exactly one place.
            boxes[0].performTextReplacement(((code[0] - '0' + 1) % 10).toString())
            rule.onNodeWithText(text(R.string.login_sign_in)).performClick()
            rule.await { ShadowToast.getTextOfLatestToast() == text(R.string.error_code_expired) }

            // During the cooldown the link counts down and cannot be tapped.
            val countdown = text(R.string.login_resend_in, 99).substringBefore("99")
            rule.onAllNodesWithText(countdown, substring = true)[0].assertIsNotEnabled()
            // The cooldown ends: the stored end time has passed; the next tick offers the resend.
            runBlocking { app.appDataStore.edit { it[longPreferencesKey("wb.otp_resend_cooldown")] = 0L } }
            // One second of main-looper time lets the countdown's next tick see the cleared end
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            rule.waitForText(text(R.string.login_tap_to_resend))
            val resend = rule.onNodeWithText(text(R.string.login_tap_to_resend))
            // The stand-in still refuses (its own minute has not passed); a failed resend starts no cooldown.
            resend.performClick()
            rule.await { ShadowToast.getTextOfLatestToast() == text(R.string.error_send_frequent) }
            resend.assertIsEnabled()

            // Moving sentAt back by 60,000 ms, one minute, lets the server's own limit pass while
            // keeping the code and daily counters.
            val last = server.state.otps.getValue(phone)
            server.state.otps[phone] = Otp(last.code, last.sentAt - 60_000, last.day, last.sentToday)
            resend.performClick()
            // A successful resend shows the new code as a toast, and then the countdown text
            // returns.
            rule.await { ShadowToast.getTextOfLatestToast() == server.state.otps.getValue(phone).code }
            rule.await { rule.onAllNodesWithText(countdown, substring = true).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun errorsMapToTheirMessages() {
        val cases = mapOf(
            ApiException(40009) to R.string.error_code_expired,
            ApiException(40010) to R.string.error_send_frequent,
            ApiException(40011) to R.string.error_send_limit,
            ApiException(50001) to R.string.error_request_failed,
            NetworkException(IOException("offline")) to R.string.error_network_retry,
            IllegalStateException() to R.string.error_request_failed,
        )
        // e.toString() labels a failing case. 40009, 40010 and 40011 each map to their own
        // message, while 50001 and any other exception fall back to error_request_failed.
        cases.forEach { (e, res) -> assertEquals(e.toString(), res, e.friendlyMessageRes()) }
    }
}
