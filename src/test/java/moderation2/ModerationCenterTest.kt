/*
 * Signs in, opens hall 1 as the saved home hall and walks into its moderation centre. It lists
 * moderators and bans, removes one of each by swipe and confirmation, and adds a moderator through
 * the user search. Changes are checked both on screen and in the stub server's state. The helpers
 * chain: tap clicks a text, then see waits for the expected texts and asserts them. dialog looks
 * through the Compose rule, because a dialog's texts are not among the activity's own.
 */
package moderation2

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen

/** The moderation centre of hall 1, its moderators and its bans. */
@RunWith(RobolectricTestRunner::class)
class ModerationCenterTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }


    /** Starts as [userId] on hall 1's screen (the saved home hall). */
    private fun startOnHall(userId: Int) {
        // Sign-in and the saved hall are set before launch, so the app starts straight on the
        // hall's screen.
        app.signIn(userId)
        app.saveHall(1)
        // Ready once the hall's name is among the activity's texts.
        app.open(app.launcherIntent()) { it is MainActivity && Screen.texts(it).contains("Granite Hall") }
        // The hall's action rows come first; its sectors follow below the fold.
        see("Download all photos")
    }

    /**
     * Each wanted text may be part of a longer one; all of them must be shown at once.
     */
    private fun see(vararg texts: String) {
        // After settling, the check is repeated as an assertion so a failure prints every shown
        // text.
        app.settle { a -> Screen.texts(a).let { t -> texts.all { x -> t.any { it.contains(x) } } } }
        val shown = Screen.texts(app.activity)
        assertTrue(shown.toString(), texts.all { x -> shown.any { it.contains(x) } })
    }

    /** A dialog has a window of its own: its texts are found through the Compose rule. */
    private fun dialog(text: String) {
        // Waits on the Compose rule, which also sees the dialog's window; the activity's texts
        // would not.
        app.settle { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).assertExists()
    }

    private fun tap(text: String, vararg then: String) {
        // Substring matching lets a prefix such as "Moderation cent" match the full label;
        // onNodeWithText fails if more than one node matches.
        compose.onNodeWithText(text, substring = true).performClick()
        see(*then)
    }

    private fun openCentre() {
        // User 1 is the one offered the centre, as the administrator test shows.
        startOnHall(1)
        tap("Moderation cent", "Moderators", "Black list")
    }

    @Test
    fun theAdministratorOpensTheModerationCentreOfTheHall() {
        openCentre()
        tap("Moderators", "Max Moderator", "Anna Admin")
    }

    @Test
    fun aNonAdministratorIsNotOfferedTheModerationCentre() {
        startOnHall(3)
        // The same prefix is used as for the click, so no label of the centre, whatever its
        // ending, may show.
        assertTrue(Screen.texts(app.activity).none { it.startsWith("Moderation cent") })
    }

    @Test
    fun aModeratorIsRemovedBySwipeAfterAConfirmation() {
        openCentre()
        tap("Moderators", "Max Moderator")
        compose.onNodeWithText("Max Moderator").performTouchInput { swipeLeft() }
        // The condition holds at once; the call is there only for settle's own waiting before the
        // revealed button is clicked.
        app.settle { true }
        compose.onNodeWithContentDescription("delete").performClick()
        dialog("Remove from moderators?")
        compose.onNodeWithText("Yes, remove").performClick()
        // The condition waits for the server to lose hall 1's moderator roles and for the row to
        // leave the screen.
        app.settle { a -> app.server.state.moderatorRoles.none { it.hallId == 1 } && Screen.texts(a).none { it == "Max Moderator" } }
        assertTrue(Screen.texts(app.activity).toString(), Screen.texts(app.activity).none { it == "Max Moderator" })
        assertTrue(app.server.state.moderatorRoles.none { it.hallId == 1 })
    }

    @Test
    fun aBanIsListedAndLiftedBySwipeAfterAConfirmation() {
        openCentre()
        tap("Black list", "Boris Banned", "Anna Admin")
        compose.onNodeWithText("Boris Banned").performTouchInput { swipeLeft() }
        app.settle { true }
        // The ban row's swipe reveals an "edit" action, and that leads to the unban dialog.
        compose.onNodeWithContentDescription("edit").performClick()
        dialog("Unban the user?")
        compose.onNodeWithText("Yes, unban").performClick()
        // Waits until both the server's bans for hall 1 and the row on screen are gone.
        app.settle { a -> app.server.state.hallBans.none { it.hallId == 1 } && Screen.texts(a).none { it == "Boris Banned" } }
        assertTrue(Screen.texts(app.activity).toString(), Screen.texts(app.activity).none { it == "Boris Banned" })
        assertTrue(app.server.state.hallBans.none { it.hallId == 1 })
    }

    @Test
    fun aModeratorIsAddedFromTheUserSearchAndListed() {
        openCentre()
        tap("Moderators", "Max Moderator")
        tap("Add a moderator", "Add moderator")
        // Takes the one node that accepts text; the query fails if the screen shows more than one.
        compose.onNode(hasSetTextAction()).performTextInput("Cleo")
        see("Cleo Climber")
        compose.onNodeWithText("Cleo Climber").performClick()
        dialog("Add moderator?")
        compose.onNodeWithText("Add").performClick()
        // contains on the list means some whole text equals "moderator".
        app.settle { Screen.texts(it).contains("moderator") }
        assertTrue(Screen.texts(app.activity).toString(), Screen.texts(app.activity).contains("moderator"))
        // The new role must be stored for user 3 in hall 1.
        assertTrue(app.server.state.moderatorRoles.any { it.hallId == 1 && it.userId == 3 })
        (app.activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // After going back, the moderators list must show the added user beside the two already
        // there.
        see("Max Moderator", "Cleo Climber", "Anna Admin")
    }
}
