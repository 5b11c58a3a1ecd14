/*
 * Drives the account screen reached from the settings tab and checks each change on the fake
 * server's state, and where the app keeps a copy, on screen or in the local database. The tests
 * cover name validation and saving, linking Google, unlinking Vkontakte, taking the avatar from a
 * provider, adding an e-mail by a code planted in the server, and picking, cropping and uploading
 * a gallery photo. accountOf opens the screen for a user, see waits for a text and fails with the
 * screen's texts and the server log, and accounts lists a user's linked providers from the
 * server's state.
 */
package feature.account.ui

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking
import login.ui.finishSignIn
import login.ui.waitForText
import login.ui.openSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import ru.welbezo.database.AppDatabase
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The account screen (Route.Account), opened from the settings tab's user row. */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    private val buttons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    /**
     * Signs in userId, launches until Settings shows, opens the settings tab, taps the user row,
     * and runs until the profile screen is up.
     */
    private fun accountOf(userId: Int) {
        app.signIn(userId)
        app.open(app.launcherIntent()) { it is MainActivity && "Settings" in Screen.texts(it) }
        app.openSettings()
        app.activity.findViewById<View>(tk.welbezo.R.id.userInfoContainer).performClick()
        app.settle { "My profile" in Screen.texts(it) }
    }

    /** Waits for a text in any window; on a timeout, says what the screen and the server show. */
    private fun see(text: String) = runCatching { compose.waitForText(text) }.getOrElse {
        // Wraps the timeout in an AssertionError that keeps the original failure as its cause.
        throw AssertionError("no \"$text\" in " + Screen.texts(app.activity) + " LOG " + app.server.log, it)
    }

    /**
     * Reads the user's linked providers under the server state's lock.
     */
    private fun accounts(userId: Int) = synchronized(app.server.state) { app.server.state.accounts.filter { it.userId == userId }.map { it.provider } }

    @Test
    fun aTooShortNameIsRefusedAndALongerOneIsSaved() {
        accountOf(3)
        app.settle { "Cleo Climber" in Screen.texts(it) }
        compose.onNode(hasSetTextAction()).performTextReplacement("Al")
        // The IME action submits the name.
        compose.onNode(hasSetTextAction()).performImeAction()
        app.settle { "At least 3 characters" in Screen.texts(it) }
        assertTrue(Screen.texts(app.activity).toString(), "At least 3 characters" in Screen.texts(app.activity))
        // No PUT was sent, so the short name was refused on the device.
        assertTrue(app.server.log.none { it.startsWith("PUT /api/v01/user/me") })
        compose.onNode(hasSetTextAction()).performTextReplacement("Cleo C.")
        compose.onNode(hasSetTextAction()).performImeAction()
        app.settle { app.server.log.any { it.startsWith("PUT /api/v01/user/me -> 200") } }
        // The name field has no text other than the name, so replacing it sends the new name as a
        // whole.
        assertEquals("Cleo C.", synchronized(app.server.state) { app.server.state.user(3)!!.fullName })
        // Once the app holds the answer, the linked e-mail is still listed.
        val users = GlobalContext.get().get<AppDatabase>().userDao()
        // Polls the local database inside runBlocking until the saved name has arrived there too.
        app.waitFor { runBlocking { users.findUserById(3) }?.fullName == "Cleo C." }
        assertTrue(Screen.texts(app.activity).toString(), "cleo@example.com" in Screen.texts(app.activity))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar's pixels
    fun googleIsLinkedVkUnlinkedAndTheAvatarTakenFromAProvider() {
        accountOf(1)
        // The row may be off screen, so it is scrolled into view before the click.
        compose.onNodeWithText("Google").performScrollTo().performClick()
        see("Link the account")
        compose.onNodeWithText("Link the account").performClick()
        app.finishSignIn(app.activity)
        // Runs until the server records a google.com account for user 1.
        app.settle { "google.com" in accounts(1) }
        assertTrue(accounts(1).toString(), "google.com" in accounts(1))
        // The Google row tells the account as the server describes it: by Anna's name (the name field shows it too).
        app.settle { Screen.texts(it).count { t -> t == "Anna Admin" } == 2 }
        assertEquals(Screen.texts(app.activity).toString(), 2, Screen.texts(app.activity).count { it == "Anna Admin" })
        compose.onNodeWithText("Vkontakte").performScrollTo().performClick()
        see("Unlink the account")
        compose.onNodeWithText("Unlink the account").performClick()
        // Runs until vk.com is gone; afterwards only google.com may remain.
        app.settle { "vk.com" !in accounts(1) }
        assertEquals(listOf("google.com"), accounts(1))
        compose.onNodeWithContentDescription("user avatar").performScrollTo().performClick()
        see("Use the photo from Google")
        compose.onNodeWithText("Use the photo from Google").performClick()
        app.finishSignIn(app.activity)
        app.settle { app.server.log.any { it.startsWith("POST /api/v01/updateAvatarByProvider") } }
        // Fetches the stored image by the last path segment of user 1's avatar URL. A null URL or
        // a missing image makes this throw.
        val avatar = synchronized(app.server.state) { app.server.state.images.getValue(app.server.state.user(1)!!.avatarUrl!!.substringAfterLast('/')) }
        // Fetches the node on each call, so every check compares the picture currently shown with
        // the server's bytes.
        val shown = { Screen.showsPicture(app.activity, compose.onNodeWithContentDescription("user avatar").fetchSemanticsNode(), avatar) }
        app.settle { shown() }
        assertTrue(app.server.log.toString(), shown())
        // The answer's user comes with the linked accounts: the Google row still tells its account.
        assertEquals(Screen.texts(app.activity).toString(), 2, Screen.texts(app.activity).count { it == "Anna Admin" })
    }

    @Test
    fun anEmailIsAddedToTheAccountByItsCode() {
        accountOf(1)
        compose.onNodeWithText("Email").performScrollTo().performClick()
        see("Link the account")
        compose.onNodeWithText("Link the account").performClick()
        app.settle { "My profile" !in Screen.texts(it) }
        compose.onNode(hasSetTextAction()).performTextInput("anna@example.com")
        compose.onAllNodes(buttons).onLast().performClick()
        app.settle { app.server.log.last().startsWith("POST /api/v01/addEmailToAccount") }
        synchronized(app.server.state) { app.server.state.otpCodes["anna@example.com"] = "123456" }
        // The condition sleeps 300 ms and then is true, so settle returns at its first check,
        // after that pause.
        app.settle { false.also { Thread.sleep(300) } || true }
        compose.onNode(hasSetTextAction()).performTextInput("123456")
        // Runs until the server lists an e-mail account and the profile is shown again.
        app.settle { "email" in accounts(1) && "My profile" in Screen.texts(it) }
        assertTrue(accounts(1).toString(), "email" in accounts(1))
        assertTrue(Screen.texts(app.activity).toString(), "anna@example.com" in Screen.texts(app.activity))
    }

    @Test
    @Config(shadows = [CropBitmapShadow::class]) // the crop draws into a new bitmap
    fun aGalleryPhotoIsCroppedPreviewedAndUploadedAsTheAvatar() {
        accountOf(3)
        compose.onNodeWithContentDescription("user avatar").performScrollTo().performClick()
        see("Upload from the gallery")
        compose.onNodeWithText("Upload from the gallery").performClick()
        val caller = app.activity
        // Waits until the caller has started an activity for a result, which is the photo picker
        // request.
        app.waitFor { shadowOf(caller).peekNextStartedActivityForResult() != null }
        val request = shadowOf(caller).nextStartedActivityForResult
        // Also takes the next started activity off the application's queue, so it does not linger
        // there.
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        // The photo picker hands back a content URI of the picked photo.
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/77")
        // Lets the content resolver open the picked URI as those PNG bytes.
        shadowOf(caller.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(photo) }
        // Delivers RESULT_OK with the URI to the pending request, as the picker would.
        shadowOf(caller).receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
        // Runs until the crop screen is shown: buttons are present and the profile is gone.
        app.settle { compose.onAllNodes(buttons).fetchSemanticsNodes().isNotEmpty() && "My profile" !in Screen.texts(it) }
        // Presses the last button on the crop screen, pauses 300 ms, then presses the last button
        // again on the next screen.
        compose.onAllNodes(buttons).onLast().performClick()
        app.settle { false.also { Thread.sleep(300) } || true }
        compose.onAllNodes(buttons).onLast().performClick()
        // The trailing space keeps this match apart from updateAvatarByProvider.
        app.settle { app.server.log.any { it.startsWith("POST /api/v01/updateAvatar ") } }
        assertTrue(app.server.log.toString(), app.server.log.any { it.startsWith("POST /api/v01/updateAvatar -> 200") })
        // The upload left user 3 with an avatar URL on the server.
        assertNotNull(synchronized(app.server.state) { app.server.state.user(3)!!.avatarUrl })
    }
}
