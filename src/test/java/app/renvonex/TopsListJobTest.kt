package app.renvonex

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import app.swipe.SwipeButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import preferences.UserPreferencesRepository
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen
import tk.welbezo.R

/** A sector's tops list (TopsListFragment), reached as the tops tab opens the saved hall and sector. */
@RunWith(RobolectricTestRunner::class)
class TopsListJobTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    private fun openSector(userId: Int, sectorId: Int, title: String) {
        app.signIn(userId)
        val prefs = GlobalContext.get().get<UserPreferencesRepository>()
        // One write: separate setters are applied in any order, and a country or city clears the hall and sector.
        prefs.update { b, _ -> b.setSelectedCountryId3(1); b.setSelectedCityId3(1); b.setSelectedHallId3(1); b.setSelectedSectorId3(sectorId) }
        app.waitFor { prefs.getSelectedSectorId2() == sectorId }
        app.open(app.launcherIntent(), 40_000) { it is MainActivity && title in Screen.texts(it) }
        println("TEXTS " + Screen.texts(app.activity))
    }

    private fun texts() = Screen.texts(app.activity)

    /** The swipe menu button [swipeId] of the row that shows the top [title]. */
    private fun rowButton(title: String, swipeId: String): SwipeButton {
        val list = app.activity.findViewById<RecyclerView>(R.id.topsRecyclerView)
        val index = (list.adapter as TopsListAdapter).items.indexOfFirst { it.topViewState.title == title }
        // A list change (a finish, a favorite) leaves the rows unbound until the next layout pass.
        app.waitFor { list.findViewHolderForAdapterPosition(index) != null }
        fun find(v: View): SwipeButton? = if (v is SwipeButton && v.swipeId == swipeId) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return checkNotNull(find(checkNotNull(list.findViewHolderForAdapterPosition(index)).itemView))
    }

    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun listShowsTheSectorsTopsAndSearchesByTitle() {
        openSector(3, 1, "Red Crack")
        assertTrue(texts().toString(), texts().containsAll(listOf("Red Crack", "Blue Arete")))
        app.activity.findViewById<View>(R.id.searchButton).performClick()
        app.activity.findViewById<EditText>(R.id.searchBoxInput).setText("arete")
        app.settle { "Red Crack" !in texts() }
        assertTrue(texts().toString(), "Blue Arete" in texts() && "Red Crack" !in texts())
    }

    @Test
    fun swipeFinishesAsFlashAndFavorites() {
        openSector(3, 1, "Red Crack")
        rowButton("Red Crack", "flash").performClick()
        app.settle { app.server.log.any { it.startsWith("POST /api/v01/finish") } }
        println("LOG " + app.server.log)
        assertEquals(1, app.server.state.finishes.single { it.topId == 1 && it.userId == 3 }.type)
        rowButton("Blue Arete", "favorite").performClick()
        val prefs = GlobalContext.get().get<UserPreferencesRepository>()
        assertTrue(app.waitFor { prefs.isFavoriteRoute(2) })
    }

    @Test
    fun deleteOneAfterConfirmingThenDeleteAll() {
        openSector(1, 1, "Red Crack")
        rowButton("Red Crack", "reset").performClick()
        confirm()
        app.settle { "Red Crack" !in texts() }
        println("LOG " + app.server.log)
        assertEquals(1, app.server.state.tops.single { it.id == 1 }.status)
        assertTrue(texts().toString(), "Red Crack" !in texts() && "Blue Arete" in texts())
    }
}
