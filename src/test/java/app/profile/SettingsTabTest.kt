/*
 * Walks the settings tab of a signed-in user. It follows rows that open app screens, rows that
 * start activities outside the app, log out, and the donation page. Outside starts are read from
 * Robolectric's shadow application with nextStarted(), which consumes them, so each one is checked
 * in order. back() always ends by waiting for the settings screen, so the next click finds its
 * rows. Log out is checked through the stored preferences after the login screen shows.
 */
package app.profile

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.filter
import androidx.test.core.app.ApplicationProvider
import app.costmap.CostMapFragment
import app.help.HelpFragment
import login.ui.fragments
import login.ui.openSettings
import login.ui.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.welbezo.feature.login.ui.LoginActivity
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen
import tk.welbezo.R

/** The settings tab's rows, log out and the donation page. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    /**
     * AppRule is the outer rule (order 0); the compose rule reaches it through app.compose.
     */
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    /**
     * A getter, so each use asks ApplicationProvider again.
     */
    private val application get() = ApplicationProvider.getApplicationContext<Application>()

    private fun settingsOf(userId: Int) {
        app.signIn(userId)
        // Waits for a MainActivity showing "Settings" before opening the tab.
        app.open(app.launcherIntent()) { it is MainActivity && "Settings" in Screen.texts(it) }
        app.openSettings()
    }

    /**
     * findViewById runs on whichever activity AppRule holds as current.
     */
    private fun click(id: Int) = app.activity.findViewById<View>(id).performClick()

    /** Back from a screen: by its toolbar's back button under its [title], else as the system's back. */
    private fun back(title: String? = null) {
        // With no title, back goes through the activity's back dispatcher. With a title, the
        // toolbar's title must match before its left button is clicked.
        if (title == null) (app.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        else Screen.backToolbar(app.activity).also { assertEquals(title, it.title.text.toString()) }.leftButton.performClick()
        // Every way back ends only once the logout row is shown again.
        app.settle { it.findViewById<View>(R.id.logoutRow)?.isShown == true }
    }

    /** The next Intent the app started outside itself (taken, so that the rule does not start it). */
    private fun nextStarted(): Intent {
        // peek waits without taking the Intent.
        app.waitFor { shadowOf(application).peekNextStartedActivity() != null }
        // nextStartedActivity removes the Intent it returns, so the next call sees the following
        // start.
        return checkNotNull(shadowOf(application).nextStartedActivity)
    }

    /**
     * Casting throws if the latest dialog is not an AlertDialog.
     */
    private fun positive() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    @Test
    fun theRowsOpenHelpGradesStatsDraftsAndTheirLinks() {
        settingsOf(3)
        // The profile shows once the start's user sync has stored it.
        app.settle { "Cleo Climber" in Screen.texts(it) }
        val texts = Screen.texts(app.activity)
        // The version line contains ", build ".
        assertTrue(texts.toString(), "Cleo Climber" in texts && texts.any { it.contains(", build ") })
        click(R.id.helpRow)
        // Each screen counts as open once its fragment is resumed.
        app.settle { fragments(it).any { f -> f is HelpFragment && f.isResumed } }
        back("Help")
        click(R.id.gradesRow)
        app.settle { fragments(it).any { f -> f is CostMapFragment && f.isResumed } }
        back("Grades")
        click(R.id.myStatsRow)
        // My stats has no title to match, so the wait looks for the profile name with the logout
        // row no longer shown.
        app.settle { "Cleo Climber" in Screen.texts(it) && it.findViewById<View>(R.id.logoutRow)?.isShown != true }
        back()
        click(R.id.defferedTopsRow)
        // Matched by the fragment's simple class name.
        app.settle { fragments(it).any { f -> f.javaClass.simpleName == "DraftTopsFragment" && f.isResumed } }
        back("Drafts")
        click(R.id.vkGroupRow)
        // This row asks in a dialog first; its positive button starts the outside page.
        app.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        positive()
        assertEquals("https://vk.com/example_app", nextStarted().dataString)
        // The web version row starts its page without a dialog.
        click(R.id.appWebVersion)
        assertEquals("https://web.sample-app.example", nextStarted().dataString)
        click(R.id.rateAppRow)
        // The rating page's data ends with the app's own package name.
        assertEquals("market://details?id=" + application.packageName, nextStarted().dataString)
    }

    @Test
    fun logOutClearsTheSessionAndShowsTheLoginScreen() {
        settingsOf(3)
        click(R.id.logoutRow)
        app.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        positive()
        // settle returns the matching activity, which is asserted below.
        val shown = app.settle { it is LoginActivity && "Sign in by phone" in Screen.texts(it) }
        assertTrue(Screen.texts(shown).toString(), shown is LoginActivity)
        // Log out removes both the token and the signed-in user id.
        assertNull(prefs().getToken())
        assertNull(prefs().getLoggedUserId())
    }

    @Test
    fun logOutLeavesTheDefaultTopFilter() {
        settingsOf(3)
        click(R.id.logoutRow)
        app.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        positive()
        app.settle { it is LoginActivity }
        // The filter's defaults are written after the preferences are cleared, and stay.
        val stored = app.waitFor { prefs().getPreferencesFlow().value.let { it.token.isEmpty() && it.topFilterMaxGrade == 34 } }
        assertTrue(prefs().getPreferencesFlow().value.toString(), stored)
    }

    @Test
    fun theDonationPageCopiesTheCardNumberAndTheUsdtAddressAndOpensTheTipsLink() {
        // The values are the ones that the Remote Config stand-in serves (remote-config.properties).
        settingsOf(3)
        // Waits for the row to be shown before clicking it.
        app.settle { it.findViewById<View>(R.id.donationRow).isShown }
        assertTrue(app.activity.findViewById<View>(R.id.donationRow).isShown)
        click(R.id.donationRow)
        // The page shows the served card number in groups of four.
        val card = listOf("2200", "0000", "1111", "2222")
        app.settle { Screen.texts(it).containsAll(card) }
        assertTrue(Screen.texts(app.activity).toString(), Screen.texts(app.activity).containsAll(card))
        // The first copy button belongs to the card number.
        compose.onAllNodesWithContentDescription("copy").onFirst().performClick()
        // The toast that ToastService queues shows over the screen.
        app.settle { Screen.texts(it).any { t -> "Card number copied" in t } }
        assertTrue(Screen.texts(app.activity).toString(), Screen.texts(app.activity).any { "Card number copied" in it })
        val clipboard = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied value is the four groups joined together, without separators.
        assertEquals("2200000011112222", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        // Several nodes carry this text; only the clickable one opens the tips page.
        compose.onAllNodesWithText("By CloudTips").filter(hasClickAction()).onFirst().performClick()
        assertEquals("https://tips.example/pay", nextStarted().dataString)
        // Scrolls until the USDT section is on screen, so its copy button exists.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("USDT TRC-20"))
        // The last copy button on the scrolled page belongs to the USDT address.
        compose.onAllNodesWithContentDescription("copy").onLast().performClick()
        // Waits until the clipboard holds the address instead of the card number.
        app.settle { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "TQ0000example" }
        assertEquals("TQ0000example", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }
}
