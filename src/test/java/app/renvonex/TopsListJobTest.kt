/*
 * Runs one sector's tops list end to end under Robolectric. Each test signs a user in or picks
 * guest mode, stores the country, city, hall and sector in the preferences in one write, launches
 * the app and drives the list's views. A row is found through the RecyclerView adapter's items,
 * and its swipe button by a depth-first search of the row's views. The more menu's popup and
 * dialogs are told apart from earlier ones by identity. Results are checked on the fake server's
 * state and log and on the adapter's titles or the screen's texts.
 */
package app.renvonex

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preferences.UserPreferencesRepository
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen
import tk.welbezo.R

/** A sector's tops list (TopsListFragment), reached as the tops tab opens the saved hall and sector. */
@RunWith(RobolectricTestRunner::class)
class TopsListJobTest {
    /**
     * AppRule has the lower order, so it wraps the Compose rule: it starts before it and ends
     * after it. The Compose rule is handed to AppRule as it is built.
     */
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    /**
     * Signs in userId and saves the place to open. It then launches from the launcher until
     * MainActivity shows title, allowing up to 40 seconds.
     */
    private fun openSector(userId: Int, sectorId: Int, title: String) {
        app.signIn(userId)
        val prefs = GlobalContext.get().get<UserPreferencesRepository>()
        // The saved place in one write.
        prefs.update { b, _ -> b.setSelectedCountryId3(1); b.setSelectedCityId3(1); b.setSelectedHallId3(1); b.setSelectedSectorId3(sectorId) }
        // Waits until the written sector is readable before launching, so the app starts from
        // sector sectorId.
        app.waitFor { prefs.getSelectedSectorId2() == sectorId }
        app.open(app.launcherIntent(), 40_000) { it is MainActivity && title in Screen.texts(it) }
    }

    private fun texts() = Screen.texts(app.activity)

    /** The swipe menu button [swipeId] of the row that shows the top [title]. */
    private fun rowButton(title: String, swipeId: String): SwipeButton {
        val list = app.activity.findViewById<RecyclerView>(R.id.topsRecyclerView)
        // Finds the row by title among the adapter's items. A missing title gives -1, for which no
        // view holder is ever found.
        val index = (list.adapter as TopsListAdapter).items.indexOfFirst { it.topViewState.title == title }
        // A list change (a finish, a favorite) leaves the rows unbound until the next layout pass.
        app.waitFor { list.findViewHolderForAdapterPosition(index) != null }
        // Depth-first search: returns the view itself if it is a SwipeButton with that swipeId,
        // otherwise the first match among its children, otherwise null.
        fun find(v: View): SwipeButton? = if (v is SwipeButton && v.swipeId == swipeId) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Fails with an IllegalStateException if the row is not bound or has no button with that
        // swipeId.
        return checkNotNull(find(checkNotNull(list.findViewHolderForAdapterPosition(index)).itemView))
    }

    /**
     * The latest dialog may be an androidx or a framework AlertDialog; anything else fails the
     * cast. In both cases its positive button is clicked.
     */
    private fun confirm() = when (val dialog = ShadowDialog.getLatestDialog()) {
        is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        else -> (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
    }.performClick()

    @Test
    fun listShowsTheSectorsTopsAndSearchesByTitle() {
        openSector(3, 1, "Red Crack")
        assertTrue(texts().toString(), texts().containsAll(listOf("Red Crack", "Blue Arete")))
        app.activity.findViewById<View>(R.id.searchButton).performClick()
        app.activity.findViewById<EditText>(R.id.searchBoxInput).setText("arete")
        // The filter does not apply at once, so the app runs until Red Crack leaves the screen.
        // The lowercase query still has to keep Blue Arete.
        app.settle { "Red Crack" !in texts() }
        // Asserted again after settling, so a timeout fails with the screen's texts as the
        // message.
        assertTrue(texts().toString(), "Blue Arete" in texts() && "Red Crack" !in texts())
    }

    @Test
    fun swipeFinishesAsFlashAndFavorites() {
        openSector(3, 1, "Red Crack")
        rowButton("Red Crack", "flash").performClick()
        // The flash button posts a finish; the app runs until the server has logged that request.
        app.settle { app.server.log.any { it.startsWith("POST /api/v01/finish") } }
        // single fails on zero or several matches, so exactly one finish of top 1 by user 3 must
        // exist, and its type must be 1.
        assertEquals(1, app.server.state.finishes.single { it.topId == 1 && it.userId == 3 }.type)
        rowButton("Blue Arete", "favorite").performClick()
        val prefs = GlobalContext.get().get<UserPreferencesRepository>()
        // The favorite is checked in the device's preferences, not on the server. The Boolean that
        // waitFor returns is what gets asserted.
        assertTrue(app.waitFor { prefs.isFavoriteRoute(2) })
    }

    @Test
    fun deleteOneAfterConfirmingThenDeleteAll() {
        // User 1 is the sector's owner, who is allowed to reset its tops.
        openSector(1, 1, "Red Crack")
        rowButton("Red Crack", "reset").performClick()
        confirm()
        // Resetting asks first. After the confirmation, the app runs until top 1 has status 1 on
        // the server and only Blue Arete remains on screen.
        app.settle { app.server.state.tops.single { it.id == 1 }.status == 1 && "Red Crack" !in texts() && "Blue Arete" in texts() }
        assertEquals(1, app.server.state.tops.single { it.id == 1 }.status)
        assertTrue(texts().toString(), "Red Crack" !in texts() && "Blue Arete" in texts())

        // The sector's owner empties it from the more menu, after a confirmation.
        val old = ShadowDialog.getLatestDialog()
        moreMenu(1)
        // Waits for a dialog that is both showing and different by identity from the earlier
        // confirmation, so that confirm() does not click the old one.
        app.settle { ShadowDialog.getLatestDialog().let { d -> d !== old && d?.isShowing == true } }
        confirm()
        // Runs until the sector-wide delete is logged and the adapter holds no rows.
        app.settle { app.server.log.any { it.startsWith("DELETE /api/v01/top?sectorId=1") } && titles().isEmpty() }
        assertTrue(app.server.log.toString(), app.server.log.any { it.startsWith("DELETE /api/v01/top?sectorId=1") })
        // all() is true when the filter leaves no tops, so this also holds if the server kept none
        // for sector 1.
        assertTrue(app.server.state.tops.filter { it.sectorId == 1 }.all { it.status == 1 } && titles().isEmpty())
    }

    /**
     * Returns the titles in adapter order, including rows that are not laid out, so order checks
     * do not depend on what fits on screen.
     */
    private fun titles() = (app.activity.findViewById<RecyclerView>(R.id.topsRecyclerView).adapter as TopsListAdapter).items.map { it.topViewState.title }

    /** Picks item [index] of the list's more menu (0 the sort and filter dialog, 1 delete all). */
    private fun moreMenu(index: Int) {
        // Records the popup shown before the click, so the wait below can recognize the new one by
        // identity.
        val old = shadowOf(app.activity.application).latestPopupWindow
        app.activity.findViewById<View>(R.id.moreButton).performClick()
        app.waitFor { shadowOf(app.activity.application).latestPopupWindow.let { it !== old && it?.isShowing == true } }
        // Collects every ListView under v: the view itself first, then its children depth-first.
        fun lists(v: View): List<ListView> = listOfNotNull(v as? ListView) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        val list = lists(shadowOf(app.activity.application).latestPopupWindow.contentView).first()
        // A fresh item view built by the adapter is passed in, because performItemClick hands a
        // view to the click listener.
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
    }

    /**
     * Opens the sort and filter dialog through the more menu and returns it once it is showing. It
     * must be a framework AlertDialog, or the cast fails.
     */
    private fun sortDialog(): android.app.AlertDialog {
        val old = ShadowDialog.getLatestDialog()
        moreMenu(0)
        app.settle { ShadowDialog.getLatestDialog().let { d -> d !== old && d?.isShowing == true } }
        return ShadowDialog.getLatestDialog() as android.app.AlertDialog
    }

    @Test
    fun theSortAndFilterDialogOrdersTheListAndHidesFinishedTops() {
        openSector(3, 1, "Red Crack")
        // The order before any sort is chosen.
        assertEquals(listOf("Blue Arete", "Red Crack"), titles())
        val byGrade = sortDialog()
        // Picks sort option 2; the choice takes effect only when the positive button is pressed.
        byGrade.findViewById<Spinner>(R.id.filter_sort).setSelection(2)
        byGrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(titles().toString(), app.waitFor { titles() == listOf("Red Crack", "Blue Arete") })

        // Cleo finished both tops of the sector.
        val hide = sortDialog()
        // The dialog reopens with the saved choice, which shows that sort option 2 was kept.
        assertEquals(2, hide.findViewById<Spinner>(R.id.filter_sort).selectedItemPosition)
        hide.findViewById<CompoundButton>(R.id.filter_hide_finished_tops).isChecked = true
        hide.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Hiding finished tops empties the list, since user 3 has finished both tops of the
        // sector.
        assertTrue(titles().toString(), app.waitFor { titles().isEmpty() })
        val prefs = GlobalContext.get().get<UserPreferencesRepository>().getPreferencesFlow().value
        // Both choices are stored in the preferences and read from the flow's current value.
        assertTrue(prefs.topFilterHideFinishes && prefs.topFilterSortValue == 2)
    }

    @Test
    fun aGuestSortsTheListByFinishes() {
        val prefs = GlobalContext.get().get<UserPreferencesRepository>()
        // Guest mode is set in the same write as the place, and no user signs in.
        prefs.update { b, _ -> b.setUserChoosedGuest3(true); b.setSelectedCountryId3(1); b.setSelectedCityId3(1); b.setSelectedHallId3(1); b.setSelectedSectorId3(1) }
        app.waitFor { prefs.getSelectedSectorId2() == 1 }
        app.open(app.launcherIntent(), 40_000) { it is MainActivity && "Red Crack" in Screen.texts(it) }
        assertEquals(listOf("Blue Arete", "Red Crack"), titles())
        // Red Crack has two finishes, Blue Arete one.
        val byFinishes = sortDialog()
        // Sort option 1 orders by finish count. Red Crack, with two finishes, comes before Blue
        // Arete, with one, which reverses the default order.
        byFinishes.findViewById<Spinner>(R.id.filter_sort).setSelection(1)
        byFinishes.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(titles().toString(), app.waitFor { titles() == listOf("Red Crack", "Blue Arete") })
    }
}
