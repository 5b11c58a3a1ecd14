package addban

import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.createtop.addPhotoThroughTheEditor
import app.createtop.openCreateForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen
import tk.welbezo.R

/**
 * As Anna (administrator of hall 1): a user's info in the hall
 * (their counts, removing their finishes, lifting their ban) and a ban with a reason.
 */
/** A tall screen, so that the user info's rows below its counts are laid out too. */
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class BanUserTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }


    private fun see(vararg texts: String) {
        app.settle { a -> Screen.texts(a).let { t -> texts.all { x -> t.any { it.contains(x) } } } }
        val shown = Screen.texts(app.activity)
        assertTrue(shown.toString(), texts.all { x -> shown.any { it.contains(x) } })
    }

    private fun tap(text: String, vararg then: String) {
        compose.onNodeWithText(text, substring = true).performClick()
        see(*then)
    }

    /** A dialog has a window of its own: its texts are found through the Compose rule. */
    private fun dialog(text: String) {
        app.settle { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).assertExists()
    }

    /** Anna on hall 1's black list. */
    private fun openBans() {
        app.signIn(1)
        app.saveHall(1)
        app.open(app.launcherIntent()) { it is MainActivity && Screen.texts(it).contains("Granite Hall") }
        see("Download all photos")
        tap("Moderation cent", "Black list")
        tap("Black list", "Boris Banned")
    }

    /** The black list's + (an icon button without a label), then a user found by the search. */
    private fun searchAndOpen(query: String, name: String) {
        val bareButton = SemanticsMatcher("a button without a text or a description") {
            it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Text) &&
                !it.config.contains(SemanticsProperties.ContentDescription)
        }
        // The top bar's: the highest of them (a row's swipe area is one too).
        val buttons = compose.onAllNodes(bareButton)
        val top = buttons.fetchSemanticsNodes().withIndex().minBy { it.value.boundsInRoot.top }.index
        buttons[top].performClick()
        see("Search for a user")
        compose.onNode(hasSetTextAction()).performTextInput(query)
        see(name)
        tap(name, "Finished routes", "Delete all finishes")
    }

    @Test
    fun aUsersInfoShowsTheirCountsAndTheirFinishesAreRemovedAfterAConfirmation() {
        openBans()
        searchAndOpen("Cleo", "Cleo Climber")
        app.settle { Screen.texts(it).contains("2") }
        assertTrue(Screen.texts(app.activity).toString(), Screen.texts(app.activity).contains("2"))
        tap("Delete all finishes")
        dialog("Delete all finishes of this user?")
        compose.onNodeWithText("Yes, remove").performClick()
        app.settle { app.server.state.finishes.none { it.userId == 3 } && !Screen.texts(it).contains("2") }
        assertTrue(app.server.state.finishes.none { it.userId == 3 })
        assertTrue(Screen.texts(app.activity).toString(), !Screen.texts(app.activity).contains("2"))
    }

    @Test
    fun aBannedUsersBanIsLiftedFromTheirInfoAfterAConfirmation() {
        openBans()
        tap("Boris Banned", "Spam in comments")
        compose.onNodeWithText("Spam in comments", substring = true).performClick()
        dialog("Unban this user?")
        compose.onNodeWithText("Yes, unban").performClick()
        see("Ban the user")
        app.waitFor { app.server.state.hallBans.none { it.userId == 4 } }
        assertTrue(app.server.state.hallBans.none { it.userId == 4 })
    }

    @Test
    fun aUserIsBannedWithAReason() {
        openBans()
        searchAndOpen("Cleo", "Cleo Climber")
        tap("Ban the user", "Add a ban")
        compose.onNode(hasSetTextAction()).performTextInput("Rude comments")
        tap("Add a ban", "Reason for the ban:")
        see("Rude comments")
        val ban = app.server.state.hallBans.single { it.userId == 3 }
        assertEquals(1, ban.hallId)
        assertEquals("Rude comments", ban.reason)
        // Back on the black list, the older ban that Anna made stays beside the new one.
        repeat(2) { (app.activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        see("Cleo Climber", "Boris Banned")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo editor decodes with ImageDecoder
    fun aBannedUsersNextActionInTheHallIsRefusedAndTheAppSaysSo() {
        // Boris, banned in hall 1, publishes a top on its Left Wall.
        val main = app.openCreateForm(userId = 4)
        main.findViewById<EditText>(R.id.top_title).setText("Banned Slab")
        app.addPhotoThroughTheEditor(main)
        main.findViewById<View>(R.id.saveButton).performClick()
        dialog("Your account is banned")
        assertTrue(app.server.log.toString(), app.server.log.any { it.startsWith("POST /api/v01/top") && it.contains("403") })
        assertTrue(app.server.state.tops.none { it.title == "Banned Slab" })
    }
}
