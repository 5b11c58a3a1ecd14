/*
 * Runs the recycle bin end to end under Robolectric. The test saves a chosen place, starts the
 * app, opens the Compose "Bin" entry and then the "Cave" entry, and restores the deleted "Old
 * Slab" through its row's restore swipe button. It then checks that the row disappears, that the
 * server log shows the restore call and that the server's state changed. The rules run in order:
 * the app rule comes first and holds the compose rule.
 */
package app.bin

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.createtop.allViews
import app.swipe.SwipeButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.UserPreferencesRepository
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen
import tk.welbezo.R

/** The recycle bin: a hall's sectors (SectorsFragment), a sector's deleted tops (BinFragment), restore. */
@RunWith(RobolectricTestRunner::class)
class RecycleBinJobTest {
    @get:Rule(order = 0)
    val app = AppRule()
    /**
     * The empty compose rule launches no activity of its own and is handed to the app rule, so the
     * app rule's waits can use it.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    private fun texts() = Screen.texts(app.activity)

    @Test
    fun restoreADeletedTopOfASector() {
        app.signIn(1)
        val prefs = GlobalContext.get().get<UserPreferencesRepository>()
        // The saved place in one write.
        prefs.update { b, _ -> b.setSelectedCountryId3(1); b.setSelectedCityId3(1); b.setSelectedHallId3(1) }
        // The write is applied later, so the test waits for it before launch; otherwise the app
        // could start without the saved hall.
        app.waitFor { prefs.getSelectedHallId2() == 1 }
        app.open(app.launcherIntent(), 40_000) { it is MainActivity && "Bin" in Screen.texts(it) }
        compose.onNodeWithText("Bin").performClick()
        app.settle { "Cave" in texts() }
        val cave = allViews(app.activity.window.decorView).first { it is TextView && it.text == "Cave" && it.isShown }
        // The "Cave" text itself may have no click listener, so the test walks up its parents to
        // the first view that has one.
        generateSequence(cave) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        app.settle { "Old Slab" in texts() }
        // The bin's toolbar names it.
        assertTrue(texts().toString(), "Bin" in texts())
        // Only attached buttons count, since RecyclerView can keep detached views in the tree.
        val restore = allViews(app.activity.window.decorView).filterIsInstance<SwipeButton>().first { it.swipeId == "restore" && it.isAttachedToWindow }
        restore.performClick()
        // Both must hold: the logged 200 for top 4 and the row gone from the screen.
        app.settle { "POST /api/v01/top/4/restore -> 200" in app.server.log && "Old Slab" !in texts() }
        // single fails unless the server holds exactly one top with id 4.
        assertEquals(0, app.server.state.tops.single { it.id == 4 }.status)
        assertTrue(app.server.log.contains("POST /api/v01/top/4/restore -> 200"))
    }
}
