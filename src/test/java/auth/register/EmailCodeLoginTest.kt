/*
 * Drives the e-mail branch of login, starting from the launcher. The send button stays disabled
 * while the address is empty. A malformed address shows the server's error. An unknown address
 * goes to loginWithOtp and, after OK is tapped, to registerWithOtp. The test then plants the
 * expected code in the fake server, types a wrong code and then the right one. It ends on
 * MainActivity, with the logged user id equal to the id the server holds for that e-mail account.
 */
package auth.register

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import login.ui.prefs
import login.ui.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welbezo.feature.login.ui.LoginActivity
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen

/** Log in or register by an e-mail code, from the login screen's e-mail button. */
@RunWith(RobolectricTestRunner::class)
class EmailCodeLoginTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    /**
     * Matches nodes whose semantic role is Button. The test takes the last of them as the form's
     * send button.
     */
    private val buttons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    @Test
    fun aBadAddressIsRefusedAnUnknownOneRegistersAfterTheQuestionAndAWrongCodeShowsTheServersError() {
        app.open(app.launcherIntent()) { it is LoginActivity && "Sign in by phone" in Screen.texts(it) }
        compose.onNodeWithText("E-mail").performClick()
        app.settle { "Email" in Screen.texts(it) }
        // An empty address cannot be sent.
        compose.onAllNodes(buttons).onLast().assertIsNotEnabled()
        // A malformed one is refused with the server's message.
        compose.onNode(hasSetTextAction()).performTextInput("new@example")
        compose.onAllNodes(buttons).onLast().performClick()
        compose.waitForText("Not an e-mail address")
        compose.onNode(hasSetTextAction()).performTextReplacement("new@example.com")
        compose.onAllNodes(buttons).onLast().performClick()
        compose.waitForText("OK")
        // The login call answers 200 for an unknown address too. The register call follows only
        // after OK is tapped.
        assertEquals("POST /api/v01/loginWithOtp -> 200", app.server.log.last())
        compose.onNodeWithText("OK").performClick()
        app.settle { app.server.log.last().startsWith("POST /api/v01/registerWithOtp") && "Email" !in Screen.texts(it) }
        // Sets the code under the server state's lock, before any code is typed.
        synchronized(app.server.state) { app.server.state.otpCodes["new@example.com"] = "123456" }
        compose.onNode(hasSetTextAction()).performTextInput("000000")
        // Allows up to 8 seconds for the wrong code's error to appear.
        app.settle(8_000) { "Wrong code" in Screen.texts(it) }
        assertTrue(Screen.texts(app.activity).toString() + app.server.log, "Wrong code" in Screen.texts(app.activity))
        compose.onNode(hasSetTextAction()).performTextReplacement("123456")
        // settle returns the activity it ended on, which is checked below.
        val shown = app.settle { it is MainActivity && "Settings" in Screen.texts(it) }
        assertTrue(shown is MainActivity)
        // The server's user is looked up under the same lock. If no user is found, null is
        // compared with the logged id.
        val user = synchronized(app.server.state) { app.server.state.userByAccount("email", "new@example.com") }
        assertEquals(user?.id, prefs().getLoggedUserId())
    }
}
