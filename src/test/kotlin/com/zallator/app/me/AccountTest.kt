/*
 * Robolectric UI tests of a signed-in user's account page. withApp's before block calls signIn,
 * openAccount navigates to the page, and each test edits the nickname, picks or shoots an avatar,
 * logs out or deletes the account. Each test then checks both the UI and server.state. Album and
 * camera results are answered through Robolectric's shadow of the activity.
 */
package com.zallator.app.me

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.zallator.app.MainActivity
import com.zallator.app.R
import com.zallator.app.support.app
import com.zallator.app.support.await
import com.zallator.app.support.bareClickable
import com.zallator.app.support.signIn
import com.zallator.app.support.text
import com.zallator.app.support.waitForText
import com.zallator.app.support.withApp
import com.zallator.stubs.AndroidKeyStoreStandIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J4 to J8: the account page of a signed-in user, reached from the Me tab. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    /** Me tab → the user card → the account page. */
    private fun openAccount() {
        rule.onNodeWithText(text(R.string.nav_me)).performClick()
        // The Me tab shows the nickname only after its profile load, so the card is awaited before
        // it is tapped.
        rule.waitForText("User1234")
        rule.onNodeWithText("User1234").performClick()
        rule.waitForText(text(R.string.account_logout))
        // The page's own profile load has landed once its nickname row shows the name.
        rule.waitForText("User1234")
    }

    private fun logOutAndAwaitTheMeTab() {
        rule.onNodeWithText(text(R.string.account_logout)).performClick()
        // 确定 is the confirm button of the logout dialog.
        rule.onNodeWithText("确定").performClick()
        rule.waitForText(text(R.string.me_logged_out_title))
    }

    /** Answers the activity started last (camera or photo picker) with [data]. */
    private fun ActivityScenario<MainActivity>.answer(action: String, data: Intent?) = onActivity {
        // Takes the most recent start-for-result and checks its action, so a wrong intent fails
        // here instead of being answered.
        val started = shadowOf(it).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        // RESULT_OK with data goes back to the launcher registered for that intent.
        shadowOf(it).receiveResult(started.intent, Activity.RESULT_OK, data)
    }

    private fun File.writePhoto() = outputStream().use {
        // A 1600 by 1200 ARGB bitmap compressed to JPEG at quality 90, so the file holds a real,
        // decodable image.
        Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }

    @Test
    fun theNicknameIsEditedFromTheCurrentOneAndAnEmptyOneIsRefused() {
        withApp(before = { it.signIn() }) { server, _ ->
            openAccount()
            rule.onNodeWithText(text(R.string.account_nickname)).performClick()
            val field = rule.onNode(hasSetTextAction()).assert(hasText("User1234"))

            // Whitespace only counts as empty: the save is refused with the nickname_empty toast.
            field.performTextReplacement("   ")
            rule.onNodeWithText(text(R.string.btn_save)).performClick()
            assertEquals(text(R.string.nickname_empty), ShadowToast.getTextOfLatestToast())

            // Surrounding spaces are trimmed: the page and the server both end up with 小明.
            field.performTextReplacement(" 小明 ")
            rule.onNodeWithText(text(R.string.btn_save)).performClick()
            rule.waitForText(text(R.string.account_logout))
            rule.waitForText("小明")
            assertEquals("小明", server.state.accounts.values.single().nickname)
        }
    }

    @Test
    fun theAvatarComesFromTheAlbumOrTheCameraAndIsUploaded() {
        withApp(before = { it.signIn() }) { server, scenario ->
            openAccount()
            val account = server.state.accounts.values.single()
            val avatar = rule.onNode(bareClickable)

            avatar.performClick()
            rule.onNodeWithText(text(R.string.account_choose_from_album)).performClick()
            val picked = File(app.cacheDir, "picked.jpg").apply { writePhoto() }
            scenario.answer(MediaStore.ACTION_PICK_IMAGES, Intent().setData(Uri.fromFile(picked)))
            // The album upload is done once the server records an avatar key for the account.
            rule.await { account.avatarKey != null }
            val fromAlbum = account.avatarKey!!
            // Waits until the avatar node is enabled again before the second tap.
            rule.await { isEnabled().matches(avatar.fetchSemanticsNode()) }

            avatar.performClick()
            rule.onNodeWithText(text(R.string.account_take_photo)).performClick()
            // The camera stand-in: the photo lands in the file the app handed out.
            File(app.cacheDir, "avatar_camera.jpg").writePhoto()
            // The activity is recreated while the camera is in front; the camera's answer still uploads.
            var requestCode = 0
            scenario.onActivity {
                val started = shadowOf(it).nextStartedActivityForResult
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
                // The request code is kept because the recreated activity must dispatch the
                // camera's result under the same code.
                requestCode = started.requestCode
            }
            scenario.recreate()
            // Null data: the photo is in the file written above, so the result carries only
            // RESULT_OK.
            scenario.onActivity { it.activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_OK, null) }
            // A key different from the album one proves that the camera photo was uploaded after
            // recreation.
            rule.await { account.avatarKey != fromAlbum }

            // Uploads are stored under the avatar key; this one must be recorded as JPEG with a
            // non-empty body.
            val stored = server.state.uploads.getValue(account.avatarKey!!)
            assertEquals("image/jpeg", stored.storedType)
            assertTrue(stored.bytes!!.isNotEmpty())
        }
    }

    @Test
    fun loggingOutSignsOutOnTheServerAndInTheApp() {
        withApp(before = { it.signIn() }) { server, _ ->
            openAccount()
            logOutAndAwaitTheMeTab()
            assertNull(app.tokenManager.token.value)
            assertTrue(server.state.tokens.isEmpty())
        }
    }

    @Test
    fun loggingOutClearsTheTokenEvenWhenTheCallFails() {
        withApp(before = { it.signIn() }) { server, _ ->
            openAccount()
            // With the server closed the logout call cannot succeed, yet the token must still be
            // cleared in the app.
            server.close()
            logOutAndAwaitTheMeTab()
            assertNull(app.tokenManager.token.value)
        }
    }

    @Test
    fun deletingTheAccountRemovesItAndSignsOut() {
        withApp(before = { it.signIn() }) { server, _ ->
            openAccount()
            rule.onNodeWithText(text(R.string.account_delete_account)).performClick()
            // 彻底注销 confirms the deletion in the dialog.
            rule.onNodeWithText("彻底注销").performClick()
            rule.waitForText(text(R.string.me_logged_out_title))
            assertTrue(server.state.accounts.isEmpty())
            assertNull(app.tokenManager.token.value)
        }
    }
}
