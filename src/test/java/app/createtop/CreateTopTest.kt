package app.createtop

import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.drawer.ToolbarAction
import app.nav.findRootNavStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testing.AppRule
import testing.Screen
import tk.welbezo.R

/** Creating a top from a sector's tops list (Left Wall of Granite Hall, as Anna). */
@RunWith(RobolectricTestRunner::class)
class CreateTopTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    @Test
    fun publishingWithoutATitleOrAPhotoIsRefusedAndARandomNameFillsTheTitle() {
        app.openCreateForm()
        val save = app.activity.findViewById<android.view.View>(R.id.saveButton)
        assertTrue("the save button shows", save.isShown && save.height > 0)

        save.performClick()
        app.settle(3_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.activity.getString(R.string.fill_route_name), ShadowToast.getTextOfLatestToast())

        // A random name: an adjective and a noun from the word lists in the assets.
        val title = app.activity.findViewById<EditText>(R.id.top_title)
        app.activity.findViewById<android.view.View>(R.id.random_button).performClick()
        app.settle { title.text.isNotBlank() }
        val nouns = app.activity.assets.open("nouns.txt").bufferedReader().readLines().map { it.trim() }
        assertTrue(title.text.toString(), title.text.toString().substringAfterLast(' ').lowercase() in nouns)
        save.performClick()
        app.settle(3_000) { ShadowToast.getTextOfLatestToast() == app.activity.getString(R.string.make_photo_with_holders) }
        assertEquals(app.activity.getString(R.string.make_photo_with_holders), ShadowToast.getTextOfLatestToast())
        assertTrue(app.server.log.toString(), app.server.log.none { it.startsWith("POST /api/v01/top") })
        // The form's back button leads back to the tops list.
        Screen.backToolbar(app.activity).leftButton.performClick()
        assertTrue(app.waitFor { app.activity.findViewById<android.view.View>(R.id.saveButton) == null && "Red Crack" in Screen.texts(app.activity) })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo editor decodes with ImageDecoder
    fun aTopWithATitleAndAnEditedPhotoIsPublishedAndTheScreenCloses() {
        val main = app.openCreateForm()
        main.findViewById<EditText>(R.id.top_title).setText("Green Slab")
        // A shot photo arrives as the camera screen leaves it; it opens in the editor first, whose Done
        // saves the edited JPEG that the form adds.
        app.addPhotoThroughTheEditor(main)

        main.findViewById<android.view.View>(R.id.saveButton).performClick()
        app.settle { ShadowToast.getTextOfLatestToast() == main.getString(R.string.route_sent_to_publishing) }
        assertEquals(main.getString(R.string.route_sent_to_publishing), ShadowToast.getTextOfLatestToast())
        val top = app.server.state.tops.single { it.title == "Green Slab" }
        assertEquals(1, top.sectorId)
        assertEquals(1, app.server.state.photos.count { it.topId == top.id })
        assertTrue(app.server.log.toString(), app.server.log.any { it.startsWith("POST /api/v01/image -> 200") })
        // The form closes: the sector's tops list shows again, with the new top.
        app.settle { Screen.texts(it).containsAll(listOf("Red Crack", "Green Slab")) }
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).containsAll(listOf("Red Crack", "Green Slab")))
    }

    /** The rows' captions, and their order and removal from each row's menu (a long press), are what is published. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo editor decodes with ImageDecoder
    fun photosAreCaptionedMovedAndRemovedBeforePublishing() {
        val main = app.openCreateForm()
        main.findViewById<EditText>(R.id.top_title).setText("Green Slab")
        val rows = { main.findViewById<android.view.ViewGroup>(R.id.layout_content) }
        fun captions() = (0 until rows().childCount).map { rows().getChildAt(it).findViewById<EditText>(R.id.photo_text).text.toString() }
        listOf("start", "crux", "top").forEachIndexed { n, caption ->
            app.addPhotoThroughTheEditor(main)
            app.settle { rows().childCount == n + 1 }
            rows().getChildAt(n).findViewById<EditText>(R.id.photo_text).setText(caption)
        }
        // Each row shows its photo, and the title field, pushed below the screen's end, is reached by scrolling.
        assertTrue(app.rowShows(main, 0, android.graphics.Color.RED) && app.rowShows(main, 1, android.graphics.Color.RED))
        assertTrue(titleReachable(main))
        fun menu(row: Int, item: Int) {
            rows().getChildAt(row).performLongClick()
            app.settle { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
            val list = (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView
            val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == main.getString(item) }
            list.performItemClick(list.adapter.getView(i, null, list), i, list.adapter.getItemId(i))
            app.settle { ShadowDialog.getLatestDialog()?.isShowing != true }
        }
        menu(1, R.string.move_up)
        app.settle { captions() == listOf("crux", "start", "top") }
        assertEquals(listOf("crux", "start", "top"), captions())
        menu(1, R.string.move_down)
        menu(0, R.string.delete)
        app.settle { captions() == listOf("top", "start") }
        assertEquals(listOf("top", "start"), captions())

        main.findViewById<android.view.View>(R.id.saveButton).performClick()
        app.settle { app.server.state.tops.any { it.title == "Green Slab" } }
        val top = app.server.state.tops.single { it.title == "Green Slab" }
        assertEquals(listOf("top", "start"), app.server.state.photos.filter { it.topId == top.id }.sortedBy { it.order }.map { it.description })
    }
}

/** The fragment of [type] anywhere under [fm]. */
fun <T : androidx.fragment.app.Fragment> findFragment(fm: androidx.fragment.app.FragmentManager, type: Class<T>): T? =
    fm.fragments.firstNotNullOfOrNull { f -> if (type.isInstance(f)) type.cast(f) else findFragment(f.childFragmentManager, type) }
