/*
 * Robolectric tests that drive the app's hall screen through Compose semantics queries, then check
 * both what the screen shows and what the in-process server recorded in its state and request log.
 * Each test signs in a user id through AppRule, stores or clears the home hall, opens MainActivity
 * with an intent and waits on its texts before acting. The rule order matters: AppRule (order 0)
 * is set up before the empty compose rule (order 1), which is handed to it so both work on the
 * same Compose tree.
 */
package velrodex.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import countries.PlacesKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import preferences.UserPreferencesRepository
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen

/** A hall's screen (Route.Hall) and what it offers. */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the whole form / the hall's actions and its sectors without scrolling.
@Config(qualifiers = "w411dp-h891dp")
class HallScreenTest {
    @get:Rule(order = 0)
    val app = AppRule()
    /**
     * An empty compose rule launches no activity itself; the activity comes from app.open, so the
     * rule is given to app at construction for its waits and taps to query.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    /**
     * A getter, so the Koin context is looked up on each read rather than once when the test
     * object is built.
     */
    private val prefs get() = GlobalContext.get().get<UserPreferencesRepository>()

    /** Starts the app as [userId] with hall 1 saved as the home hall, so the tops tab opens on it. */
    private fun startOnHomeHall(userId: Int) {
        PlacesKit.prepare(app)
        app.signIn(userId)
        app.saveHall(1)
        // The open returns only once MainActivity shows "Granite Hall", the home hall just saved.
        app.open(app.launcherIntent()) { it is MainActivity && Screen.texts(it).contains("Granite Hall") }
        PlacesKit.see(app, "Left Wall", "Cave")
    }

    /**
     * Matches icons by content description under a node with the row's exact text, so "edit" or
     * "delete" hits the icon of that row rather than another row's.
     */
    private fun clickInRow(row: String, description: String) =
        compose.onAllNodes(hasContentDescription(description) and hasAnyAncestor(hasText(row))).onFirst().performClick()

    /**
     * Relies on the confirming button being the last clickable node inside the dialog.
     */
    private fun confirmDialog() = compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()

    @Test
    fun aSectorIsCreatedRenamedAndDeletedWhileOneWithTopsIsKept() {
        startOnHomeHall(1)
        PlacesKit.tap(app, compose, "Add sector", "Sector name")
        // The first text-input node is taken as the sector name field.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Slab")
        compose.onNodeWithText("Create").performClick()
        PlacesKit.see(app, "Slab", "Left Wall")
        // The created sector is read back from the server; it must belong to hall 1, the hall on
        // screen.
        val slab = app.server.state.sectors.first { it.name == "Slab" }
        assertEquals(1, slab.hallId)

        clickInRow("Slab", "edit")
        PlacesKit.see(app, "Sector name")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Slab Two")
        compose.onNodeWithText("Save").performClick()
        PlacesKit.see(app, "Slab Two", "Left Wall")
        // Looked up by id, so the check fails if the save created a new sector instead of renaming
        // this one.
        assertEquals("Slab Two", app.server.state.sectors.first { it.id == slab.id }.name)

        clickInRow("Left Wall", "delete")
        PlacesKit.see(app, "Delete the sector \"Left Wall\"?")
        confirmDialog()
        // The server refuses (409, the sector still holds tops): the app tells so in its notification dialog.
        PlacesKit.see(app, "Unable to delete the sector")
        // Waits until only the notification dialog's single button remains, so the next
        // confirmDialog closes it and does not hit the old confirmation dialog.
        app.settle { compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().size == 1 }
        confirmDialog()
        assertTrue(app.server.state.sectors.any { it.name == "Left Wall" })

        clickInRow("Slab Two", "delete")
        PlacesKit.see(app, "Delete the sector \"Slab Two\"?")
        confirmDialog()
        // Waits for both the server deletion and the screen update; the asserts after repeat the
        // checks and print the screen texts on failure.
        app.settle { a -> app.server.state.sectors.none { it.id == slab.id } && Screen.texts(a).none { it == "Slab Two" } }
        assertTrue(Screen.texts(app.activity).toString(), Screen.texts(app.activity).none { it == "Slab Two" })
        assertTrue(app.server.state.sectors.none { it.id == slab.id })
    }

    @Test
    fun aUserWhoIsNotStaffOfTheHallCannotEditItsSectors() {
        startOnHomeHall(3)
        // User 3 still sees the edit icon on the row, but disabled.
        compose.onAllNodes(hasContentDescription("edit") and hasAnyAncestor(hasText("Left Wall"))).onFirst().assertIsNotEnabled()
    }

    @Test
    fun theHallIsSharedAndItsAboutAndPhotosShow() {
        startOnHomeHall(3)
        compose.onNodeWithText("Share link").performClick()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // peek leaves the started activity queued; nextStartedActivity then takes it, and the
        // shared text is inside the chooser's EXTRA_INTENT.
        app.waitFor { shadowOf(context).peekNextStartedActivity() != null }
        val chooser = shadowOf(context).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val shared = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link must end with hall 1's id.
        assertTrue(shared, shared.endsWith("1"))

        PlacesKit.tap(app, compose, "Download all photos", "Download all photos")
        // At least two such texts means the confirmation dialog is shown over its button.
        app.settle { a -> Screen.texts(a).count { it.contains("Download all photos") } >= 2 }
        // Confirmed, the hall's two photos are fetched from the stand-in; then the dialog is closed.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()
        // Entries follow the server log's "METHOD path -> status" form.
        val photos = listOf("GET /images/red-crack.jpg -> 200", "GET /images/roof.jpg -> 200")
        app.settle { app.server.log.containsAll(photos) }
        assertTrue(app.server.log.toString(), app.server.log.containsAll(photos))
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onFirst().performClick()

        PlacesKit.tap(app, compose, "About the climbing gym", "Lead and bouldering", "Administration")
        PlacesKit.tap(app, compose, "Administration", "Anna Admin")

        // The shared link, opened from the launcher's link intent with no home hall, opens that hall.
        app.closeActivities()
        // Activities are closed and the home hall cleared, so only the link decides which hall
        // opens.
        app.saveHall(null)
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse(shared)).setPackage(context.packageName)) { it is MainActivity }
        // The offer to use it as home shows the hall opened from the link, not as the saved home
        // hall.
        PlacesKit.see(app, "Granite Hall", "Use as home climbing gym")
    }

    @Test
    fun aHallOpenedFromItsLinkIsSetAsTheHomeHall() {
        PlacesKit.prepare(app)
        app.signIn(3)
        // Hall 1 is the home hall (its screen is the tops tab's) when the link to hall 2 comes.
        app.saveHall(1)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.bouldering.example/climbing-gym/2"))
            .setPackage(ApplicationProvider.getApplicationContext<Application>().packageName)
        // before is the activity showing hall 2 while hall 1 is still home.
        val before = app.open(link) { Screen.texts(it).containsAll(listOf("Use as home climbing gym", "Boulder Box")) }
        assertTrue(Screen.texts(before).toString(), "Boulder Box" in Screen.texts(before))
        compose.onNodeWithText("Use as home climbing gym").performClick()
        // The restart is asked for at once; a device starts the new activity a frame or more later, after the
        // hall is stored (Robolectric would start it at once).
        app.waitFor { prefs.getSelectedHallId2() == 2 && shadowOf(ApplicationProvider.getApplicationContext<Application>()).peekNextStartedActivity() != null }
        // A different MainActivity instance must now show hall 2 without the offer to make it
        // home.
        app.settle { it !== before && it is MainActivity && Screen.texts(it).contains("Boulder Box") }
        assertTrue(Screen.texts(app.activity).toString(), app.activity !== before && "Boulder Box" in Screen.texts(app.activity))
        assertTrue(Screen.texts(app.activity).none { it == "Use as home climbing gym" })
        assertEquals(2, prefs.getSelectedHallId2())
    }
}
