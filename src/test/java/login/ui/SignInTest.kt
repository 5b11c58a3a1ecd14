package login.ui

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.UserPreferencesRepository
import ru.welbezo.feature.login.ui.LoginActivity
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen

/** Runs the sign-in activity that [caller] started for a result (the FirebaseUI stand-in) and hands its result back. */
internal fun AppRule.finishSignIn(caller: Activity) {
    // Polls until the caller has a for-result start queued; peeking leaves it in place for the
    // next line to take.
    waitFor { shadowOf(caller).peekNextStartedActivityForResult() != null }
    // Taking the request removes it from the caller's queue, so a later call sees only a newer
    // start.
    val request = checkNotNull(shadowOf(caller).nextStartedActivityForResult) { "no sign-in was started" }
    // Drops the head of the application's queue of started activities, so a later check of that
    // queue does not find this sign-in start there.
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(request.intent.component!!.className) as Class<Activity>
    // Builds the sign-in activity from the same intent and runs it through setup; the result code
    // and data are read only afterwards, so that activity must set its result during this
    // lifecycle.
    val signIn = shadowOf(Robolectric.buildActivity(type, request.intent).setup().get())
    // Hands the result to the caller as its activity result for the original intent.
    shadowOf(caller).receiveResult(request.intent, signIn.resultCode, signIn.resultIntent)
}

/** Every fragment the activity holds, nested ones too. */
internal fun fragments(activity: Activity): List<Fragment> {
    // Depth-first, each fragment before its children, so the order follows the fragment managers'
    // own lists.
    fun walk(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + walk(it.childFragmentManager.fragments) }
    // The cast throws if the activity is not a FragmentActivity.
    return walk((activity as FragmentActivity).supportFragmentManager.fragments)
}

/** Clicks the tab bar's settings tab and waits for the settings rows. */
internal fun AppRule.openSettings(): Activity {
    activity.findViewById<View>(tk.welbezo.R.id.action_settings).performClick()
    // The safe call covers a screen where the logout row is not inflated yet; the activity that
    // settle ends on is returned.
    return settle { it.findViewById<View>(tk.welbezo.R.id.logoutRow)?.isShown == true }
}

/** Waits until a Compose node (in any window: dialogs and sheets too) shows this text. */
internal fun androidx.compose.ui.test.junit4.ComposeTestRule.waitForText(text: String) =
    waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/**
 * Looked up afresh on each call, so it needs the global Koin context to have been started.
 */
internal fun prefs() = GlobalContext.get().get<UserPreferencesRepository>()

/** Sign-in from the login screen: the providers' stand-ins answer, the app exchanges their tokens at the server. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    // The login activity counts as ready only once its phone button's text is on screen.
    private fun loginScreen() = app.open(app.launcherIntent()) { it is LoginActivity && "Sign in by phone" in Screen.texts(it) }

    // Waits for the tab bar's activity rather than just any activity, since the login activity
    // comes first.
    private fun tabBar() = app.settle { it is MainActivity && "Settings" in Screen.texts(it) }

    @Test
    fun phoneSignInOfAnUnknownUserAsksToCreateTheAccountThenOpensTheTabBar() {
        val login = loginScreen()
        compose.onNodeWithText("Sign in by phone").performClick()
        app.finishSignIn(login)
        // The account question appears only after the app asks the server for the user by token,
        // so the test waits for that request first.
        app.settle { app.server.log.any { l -> l.startsWith("GET /api/v01/user/by-fb-token") } }
        compose.waitForText("Create a new account?")
        compose.onNodeWithText("YES, CREATE").performClick()
        val shown = tabBar()
        assertTrue(shown is MainActivity)
        // Relies on the created account being appended last to the server's user list.
        val user = synchronized(app.server.state) { app.server.state.users.last() }
        assertEquals("stub-phone", user.fbId)
        // The token the app stored must be one the server issued for the new user.
        assertEquals(user.id, synchronized(app.server.state) { app.server.state.tokens[prefs().getToken()] })
        // The account is linked under the provider that signed in, described by the user's name.
        val account = synchronized(app.server.state) { app.server.state.accounts.single { it.userId == user.id } }
        // The three fields are compared as one list, so a failure shows all of them together.
        assertEquals(listOf("phone", "stub-phone", user.fullName), listOf(account.provider, account.accountId, account.accountDesc))
    }

    @Test
    fun googleSignInOfAKnownUserOpensTheTabBar() {
        val login = loginScreen()
        synchronized(app.server.state) { app.server.state.users.replaceAll { if (it.id == 3) it.copy(fbId = "stub-google.com") else it } }
        compose.onNodeWithContentDescription("google").performClick()
        app.finishSignIn(login)
        val shown = tabBar()
        assertTrue(shown is MainActivity)
        assertEquals(3, synchronized(app.server.state) { app.server.state.tokens[prefs().getToken()] })
    }

    @Test
    fun vkSignInOfAnUnknownUserCreatesTheAccount() {
        loginScreen()
        // The VK button may appear later than the screen's first texts. This flow uses no
        // finishSignIn: the test waits directly for the by-vk-token request.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("vkontakte").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("vkontakte").performClick()
        app.settle { app.server.log.any { l -> l.startsWith("GET /api/v01/user/by-vk-token") } }
        compose.waitForText("Create a new account?")
        compose.onNodeWithText("YES, CREATE").performClick()
        val shown = tabBar()
        assertTrue(shown is MainActivity)
        // The VK token was exchanged at the server and answered with 200.
        assertTrue(app.server.log.any { it.startsWith("POST /api/v01/token/vk -> 200") })
    }

    @Test
    fun aGuestContinuesAfterTheGuestDialogWithoutTheUsersOwnRows() {
        loginScreen()
        compose.onNodeWithContentDescription("guest").performClick()
        compose.waitForText("Guest mode")
        compose.onNodeWithText("CONTINUE AS A GUEST").performClick()
        val shown = tabBar()
        assertTrue(shown is MainActivity)
        // A guest leaves no logged-in user id in the preferences.
        assertEquals(null, prefs().getLoggedUserId())
        app.openSettings()
        assertTrue(Screen.texts(app.activity).toString(), "Guest" in Screen.texts(app.activity))
        // A guest has no statistics and no deferred routes.
        assertTrue(listOf(tk.welbezo.R.id.myStatsRow, tk.welbezo.R.id.defferedTopsRow).none { app.activity.findViewById<View>(it).isShown })
    }
}
