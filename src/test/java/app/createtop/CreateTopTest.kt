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
    fun publishingWithoutATitleOrAPhotoIsRefusedWithAMessage() {
        app.openLeftWall()
        app.activity.findViewById<android.view.View>(R.id.addTopButton).performClick()
        app.settle { it.findViewById<android.view.View>(R.id.saveButton) != null }
        println("TEXTS " + Screen.texts(app.activity))
        val save = app.activity.findViewById<android.view.View>(R.id.saveButton)

        save.performClick()
        app.settle(3_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.activity.getString(R.string.fill_route_name), ShadowToast.getTextOfLatestToast())

        app.activity.findViewById<EditText>(R.id.top_title).setText("Green Slab")
        save.performClick()
        app.settle(3_000) { ShadowToast.getTextOfLatestToast() == app.activity.getString(R.string.make_photo_with_holders) }
        assertEquals(app.activity.getString(R.string.make_photo_with_holders), ShadowToast.getTextOfLatestToast())
        assertTrue(app.server.log.toString(), app.server.log.none { it.startsWith("POST /api/v01/top") })
    }

    @Test
    fun aTopWithATitleAndAnEditedPhotoIsPublishedAndTheScreenCloses() {
        val main = app.openLeftWall()
        main.findViewById<android.view.View>(R.id.addTopButton).performClick()
        app.settle { it.findViewById<android.view.View>(R.id.saveButton) != null }
        main.findViewById<EditText>(R.id.top_title).setText("Green Slab")
        // A shot photo arrives as the camera screen leaves it: a JPEG file under the "addPhotoRequestKey" result.
        val form = checkNotNull(findFragment((main as androidx.fragment.app.FragmentActivity).supportFragmentManager, CreateTopFragment::class.java))
        val shot = android.net.Uri.fromFile(jpegInCache(main, "shot.jpg"))
        form.findRootNavStack()!!.parentFragmentManager.setFragmentResult("addPhotoRequestKey", androidx.core.os.bundleOf("uri" to shot))
        // The photo opens in the editor first; Done saves the edited JPEG, which the form adds.
        val editor = app.settle { it is ru.welbezo.feature.createtop.ui.photoeditor.EditImageActivity &&
            it.findViewById<android.view.View>(R.id.progressBar).visibility == android.view.View.GONE }
        val editorIntent = editor.intent
        editor.findViewById<ru.welbezo.feature.createtop.ui.photoeditor.toolbar.DrawingPanelView>(R.id.toolbar).onSingleAction!!(ToolbarAction.Done)
        val edited = org.robolectric.Shadows.shadowOf(editor)
        assertTrue(editor.isFinishing)
        org.robolectric.Shadows.shadowOf(main).receiveResult(editorIntent, edited.resultCode, edited.resultIntent)
        app.activity = main
        app.settle { main.findViewById<android.view.ViewGroup>(R.id.layout_content)?.childCount == 1 }

        main.findViewById<android.view.View>(R.id.saveButton).performClick()
        app.settle { ShadowToast.getTextOfLatestToast() == main.getString(R.string.route_sent_to_publishing) }
        assertEquals(main.getString(R.string.route_sent_to_publishing), ShadowToast.getTextOfLatestToast())
        val top = app.server.state.tops.single { it.title == "Green Slab" }
        assertEquals(1, top.sectorId)
        assertEquals(1, app.server.state.photos.count { it.topId == top.id })
        assertTrue(app.server.log.toString(), app.server.log.any { it.startsWith("POST /api/v01/image -> 200") })
        app.settle { Screen.texts(it).contains("Green Slab") && it.findViewById<android.view.View>(R.id.saveButton) == null }
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).contains("Green Slab"))
    }
}

/** The fragment of [type] anywhere under [fm]. */
fun <T : androidx.fragment.app.Fragment> findFragment(fm: androidx.fragment.app.FragmentManager, type: Class<T>): T? =
    fm.fragments.firstNotNullOfOrNull { f -> if (type.isInstance(f)) type.cast(f) else findFragment(f.childFragmentManager, type) }
