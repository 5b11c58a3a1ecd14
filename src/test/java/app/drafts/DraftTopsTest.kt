/*
 * Drives the saved-for-later flow under Robolectric: a top is filled in on a wall's tops list,
 * switched to deferred publishing and saved, then reached through the settings tab's drafts row.
 * The helpers build on each other: saveForLater and openDrafts produce a listed draft, touch sends
 * raw finger events to a RecyclerView row, swipe uses touch to uncover a SwipeButton, and more
 * picks an entry from the draft screen's popup menu. Each test checks the app's own database
 * through drafts() and AppRule's server state and request log. Together these tell a draft kept on
 * the device apart from a top that was published.
 */
package app.drafts

import android.app.Activity
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import app.createtop.addPhotoThroughTheEditor
import app.createtop.allViews
import app.createtop.findFragment
import app.createtop.openLeftWall
import app.renvonex.TopsListAdapter
import app.swipe.SwipeButton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import quanolor.TopFragment
import ru.welbezo.database.AppDatabase
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen
import tk.welbezo.R

/** Tops saved for later, the drafts list (settings, then drafts) and one draft's screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo editor decodes its photo (ImageDecoder)
class DraftTopsTest {
    /**
     * AppRule is the outer rule (order 0) and wraps the compose rule; the compose rule is also
     * handed to AppRule through app.compose when the field is built.
     */
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    /**
     * Re-read on every call, so the conditions passed to settle see the screen as it is now, not a
     * snapshot.
     */
    private fun texts() = Screen.texts(app.activity)
    /**
     * Blocks on the first value of the observeAll flow from the database in Koin's global context,
     * which gives the drafts stored at that moment; runBlocking lets it run inside settle
     * conditions. An empty list means no draft is stored.
     */
    private fun drafts() = runBlocking { GlobalContext.get().get<AppDatabase>().valreRaDao().observeAll().first() }
    /**
     * Waits until the latest dialog is a showing AlertDialog, then clicks its positive button.
     */
    private fun confirm() {
        app.settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Saves [title] for later from [main]'s tops list: with one photo (new) or as a draft of the open edit form's top. */
    private fun saveForLater(main: Activity, title: String, new: Boolean = true) {
        // With new = false the caller has already opened an existing top's edit form, so nothing
        // is clicked here.
        if (new) main.findViewById<View>(R.id.addTopButton).performClick()
        // The title check picks out the expected form: a new top's form must have an empty title,
        // while an edit form must have its title loaded. For example, with new = true and an empty
        // title, isNotEmpty() is false, false != true holds, and the wait ends.
        app.settle { it.findViewById<View>(R.id.saveButton) != null && it.findViewById<EditText>(R.id.top_title).text.isNotEmpty() != new }
        main.findViewById<EditText>(R.id.top_title).setText(title)
        // Only a new top gets a photo; an edited top keeps what its form loaded.
        if (new) app.addPhotoThroughTheEditor(main)
        // Saving for later is offered for a new top as for a published one.
        assertTrue(app.waitFor { main.findViewById<View>(R.id.deferred_publishing).isEnabled })
        // Deferred publishing is switched on before the save, so the save that follows stores a
        // draft; the first test checks that no top or image is posted.
        main.findViewById<View>(R.id.deferred_publishing).performClick()
        main.findViewById<View>(R.id.saveButton).performClick()
        // Also waits for the fixed text "Blue Arete" to be back on screen. This text does not
        // depend on [title], so the condition is the same for every caller.
        app.settle { ShadowToast.getTextOfLatestToast() == main.getString(R.string.route_postponed) && "Blue Arete" in texts() }
        // Asserted again after the wait, so a wait that timed out fails here with the expected and
        // the actual toast.
        assertEquals(main.getString(R.string.route_postponed), ShadowToast.getTextOfLatestToast())
    }

    /** The settings tab, then its drafts row, until the list shows [title]. */
    private fun openDrafts(main: Activity, title: String) {
        // Clicks the nearest clickable view, starting at the visible "Settings" label itself and
        // going up through its parents; first throws if the label or a clickable ancestor is
        // missing.
        allViews(main.window.decorView).first { it is TextView && it.text == "Settings" && it.isShown }.let { tab ->
            generateSequence(tab) { it.parent as? View }.first { it.isClickable }.performClick()
        }
        // The drafts row only exists once the settings screen is shown, so its id is looked up
        // after this wait.
        app.settle { it.findViewById<View>(R.id.defferedTopsRow)?.isShown == true }
        main.findViewById<View>(R.id.defferedTopsRow).performClick()
        app.settle { title in texts() }
        // The message lists every text on screen when the title is missing.
        assertTrue(texts().toString(), title in texts())
    }

    /** Anna's draft "Green Slab" with one photo, in the drafts list. */
    private fun greenSlabListed() = app.openLeftWall().also { saveForLater(it, "Green Slab"); openDrafts(it, "Green Slab") }

    /** A finger goes down on row [position] of the list [listId], moves by each of [xs] and goes up (a tap when it does not move). */
    private fun touch(position: Int, vararg xs: Float, listId: Int = R.id.defferedTopsList): ViewGroup {
        // Rows are looked up through their view holder, so the row must already be laid out at
        // [position].
        val list = app.activity.findViewById<RecyclerView>(listId)
        val row = checkNotNull(list.findViewHolderForAdapterPosition(position)).itemView as ViewGroup
        // x is the list's horizontal middle and y the row's vertical middle, in the list's
        // coordinates (row.top is measured within the list). All events share one timestamp.
        val (x, y, time) = Triple(list.width / 2f, row.top + row.height / 2f, SystemClock.uptimeMillis())
        // Each value of xs becomes one event, offset from x: the first is DOWN, the last UP, any
        // others MOVE. touch(0, 0f, 150f, 300f, 300f) sends DOWN at x, MOVE at x+150, MOVE at
        // x+300 and UP at x+300. A single value matches index 0 first and sends only DOWN.
        xs.forEachIndexed { i, dx ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; xs.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Sent to the list, not the row, so the RecyclerView sees the whole gesture; each
            // event is recycled once it has been dispatched.
            MotionEvent.obtain(time, time, action, x + dx, y, 0).also { list.dispatchTouchEvent(it) }.recycle()
        }
        // Returned so that callers can search the touched row's own views.
        return row
    }

    /** Swipes row [position] by [dx] px and clicks the swipe button [swipeId] that it uncovers. */
    private fun swipe(dx: Float, swipeId: String, listId: Int = R.id.defferedTopsList, position: Int = 0) {
        // The gesture is DOWN at 0, MOVE at dx/2, MOVE at dx and UP at dx. A positive dx moves
        // right, a negative dx moves left.
        val row = touch(position, 0f, dx / 2, dx, dx, listId = listId)
        // single throws unless exactly one SwipeButton in the row has this swipeId.
        val button = allViews(row).filterIsInstance<SwipeButton>().single { it.swipeId == swipeId }
        // Waits until the button is shown and the row's child at index 2 has a translation other
        // than zero.
        app.settle { button.isShown && row.getChildAt(2).translationX != 0f }
        // Fails with a readable message if the wait ended without the button being uncovered.
        check(button.isShown) { "the swipe did not uncover $swipeId" }
        button.performClick()
    }

    /** Picks [title] in the popup menu of the draft screen's more button. */
    private fun more(title: String) {
        // Opens the popup and finds the first ListView inside Robolectric's latest popup window.
        // It looks up the entry whose toString equals [title] (first throws if none matches) and
        // clicks it with the adapter's own view, position and id.
        app.activity.findViewById<View>(R.id.moreButton).performClick()
        app.waitFor { shadowOf(app.activity.application).latestPopupWindow?.isShowing == true }
        val menu = allViews(shadowOf(app.activity.application).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        val i = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == title }
        menu.performItemClick(menu.adapter.getView(i, null, menu), i, menu.adapter.getItemId(i))
    }

    @Test
    fun aTopSavedForLaterIsADraftThatOutlivesARestartAndIsListed() {
        val main = app.openLeftWall()
        saveForLater(main, "Green Slab")
        // Saving for later stays on the device: the log holds no top or image post.
        assertTrue(app.server.log.toString(), app.server.log.none { it.startsWith("POST /api/v01/top") || it.startsWith("POST /api/v01/image") })

        // The app is closed and started again: the draft is read back from the database.
        main.finish()
        // Waits until main is destroyed, so the activity opened next is a new instance.
        app.settle { main.isDestroyed }
        // The wait excludes main by identity and requires "Red Crack" on screen, so the list has
        // loaded before the drafts are opened.
        val again = app.open(app.launcherIntent()) { it is MainActivity && it !== main && Screen.texts(it).contains("Red Crack") }
        // The draft is found again from the restarted activity, so it must have come back from the
        // database.
        openDrafts(again, "Green Slab")
    }

    @Test
    fun aDraftSwipedRightIsPublishedWithItsPhotoAndLeavesTheList() {
        greenSlabListed()
        // A right swipe of 300 px uncovers the row's "publish" button.
        swipe(300f, "publish")
        // Waits until both the database and the list have lost the draft.
        app.settle { drafts().isEmpty() && "Green Slab" !in texts() }
        // single fails unless the server holds exactly one top with this title.
        val top = app.server.state.tops.single { it.title == "Green Slab" }
        assertEquals(1, app.server.state.photos.count { it.topId == top.id })
        // The log entry's "-> 200" part shows that the photo upload itself succeeded.
        assertTrue(app.server.log.toString(), app.server.log.any { it.startsWith("POST /api/v01/image -> 200") })
        assertTrue(drafts().isEmpty() && "Green Slab" !in texts())
    }

    @Test
    fun aDraftSwipedLeftIsDeletedAfterAConfirmation() {
        greenSlabListed()
        // A left swipe uncovers "delete", which asks for confirmation before anything is removed.
        swipe(-300f, "delete")
        confirm()
        app.settle { drafts().isEmpty() && "Green Slab" !in texts() }
        assertTrue(drafts().isEmpty() && "Green Slab" !in texts())
        // Deleting a draft sends no top to the server.
        assertTrue(app.server.log.toString(), app.server.log.none { it.startsWith("POST /api/v01/top") })
    }

    @Test
    fun aDraftEditedInTheCreateFormStaysADraftWithTheNewTitle() {
        val main = greenSlabListed()
        // The same left swipe on a draft uncovers "edit", which opens the create form.
        swipe(-300f, "edit")
        // The form must show the draft's title and its one photo in layout_content before the
        // title is changed.
        app.settle { it.findViewById<EditText>(R.id.top_title)?.text?.toString() == "Green Slab" && it.findViewById<ViewGroup>(R.id.layout_content).childCount == 1 }
        assertEquals(1, main.findViewById<ViewGroup>(R.id.layout_content).childCount)
        main.findViewById<EditText>(R.id.top_title).setText("Grey Slab")
        main.findViewById<View>(R.id.saveButton).performClick()
        // The save button is gone once the form has closed. The database must then hold exactly
        // one draft, under the new title.
        app.settle { "Grey Slab" in texts() && main.findViewById<View>(R.id.saveButton) == null && drafts().map { it.title } == listOf("Grey Slab") }
        // The toast for a changed draft differs from the one for a new draft (route_postponed).
        assertEquals(main.getString(R.string.postponed_route_changed), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Grey Slab"), drafts().map { it.title })
        // Editing a draft does not publish it.
        assertTrue(app.server.log.toString(), app.server.log.none { it.startsWith("POST /api/v01/top") })
    }

    @Test
    fun aDraftsScreenShowsItsPhotoAndPublishesIt() {
        val main = greenSlabListed()
        // DOWN and UP at the same point, a tap, which opens row 0's draft screen.
        touch(0, 0f, 0f)
        app.settle { it.findViewById<ViewGroup>(R.id.photos)?.childCount == 1 && "Green Slab" in texts() }
        assertEquals(1, main.findViewById<ViewGroup>(R.id.photos).childCount)
        assertTrue(main.findViewById<TextView>(R.id.creationTime).text.isNotBlank())
        // A draft of a new top is labelled with draft_of_new_route.
        assertTrue(texts().toString(), texts().containsAll(listOf("Green Slab", main.getString(R.string.draft_of_new_route))))
        assertEquals("Drafts", Screen.backToolbar(main).title.text.toString())

        more(main.getString(R.string.publish))
        // Waits until the database has no drafts and the draft screen's photos view is gone.
        app.settle { drafts().isEmpty() && main.findViewById<View>(R.id.photos) == null }
        // single throws unless exactly one top has this title; that top must own exactly one
        // photo.
        assertEquals(1, app.server.state.photos.count { it.topId == app.server.state.tops.single { t -> t.title == "Green Slab" }.id })
        assertTrue(drafts().isEmpty())
    }

    @Test
    fun aDraftOfAnExistingTopOpensTheOriginalAndIsDeletedFromItsScreen() {
        val main = app.openLeftWall()
        // The adapter's items give the row index of "Red Crack". If it is missing, indexOfFirst
        // gives -1 and touch's checkNotNull fails.
        val tops = main.findViewById<RecyclerView>(R.id.topsRecyclerView).adapter as TopsListAdapter
        // Swipes a row of the wall's tops list, not the drafts list, to open that top's edit form.
        swipe(-300f, "edit", R.id.topsRecyclerView, tops.items.indexOfFirst { it.topViewState.title == "Red Crack" })
        // new = false: the edit form is already open with the top's title, and no photo is added.
        saveForLater(main, "Red Crack Direct", new = false)
        openDrafts(main, "Red Crack Direct")
        touch(0, 0f, 0f)
        // The label of a draft of an existing top names that top.
        val original = main.getString(R.string.draft_of_existing_route, "Red Crack")
        app.settle { original in texts() }
        assertTrue(texts().toString(), original in texts())

        more(main.getString(R.string.open_original))
        // A lambda, so every call looks up TopFragment in the fragment manager again.
        val topScreen = { findFragment((main as MainActivity).supportFragmentManager, TopFragment::class.java) }
        app.settle { topScreen() != null && "Red Crack" in texts() }
        assertTrue(texts().toString(), topScreen() != null && "Red Crack" in texts())

        // Back pops the top screen and returns to the draft screen.
        @Suppress("DEPRECATION") main.onBackPressed()
        app.settle { topScreen() == null && original in texts() }
        more(main.getString(R.string.delete))
        confirm()
        app.settle { drafts().isEmpty() && "Red Crack Direct" !in texts() }
        assertTrue(texts().toString(), drafts().isEmpty() && "Red Crack Direct" !in texts())
        // The deleted draft never reached the server.
        assertTrue(app.server.state.tops.none { it.title == "Red Crack Direct" })
    }
}
