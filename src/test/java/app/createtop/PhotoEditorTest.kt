package app.createtop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.AppRule
import tk.welbezo.R

/** The photo editor, opened from the create form with a new photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditorTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    @Test
    fun aBlueChainStaysARingIsUndoneAfterTurningAndDoneHandsTheTurnedPhotoToTheForm() {
        val main = app.openCreateForm()
        val shot = jpegInCache(main, "shot.jpg") // 64x48, red
        val editor = app.openEditor(main, shot)
        val image = editor.findViewById<View>(R.id.editable_image)
        fun toolbar(i: Int) = editorButtons(editor).takeLast(9)[i] // undo, 5 tools (line 3rd), move, rotate, done

        // A long press on the line tool shows its settings; blue from the palette, then the line tool again.
        toolbar(3).config[SemanticsActions.OnLongClick].action!!.invoke()
        app.settle { editorButtons(editor).size > 9 }
        editorButtons(editor).dropLast(9).takeLast(7)[4].click()
        toolbar(3).click()
        app.settle { editorButtons(editor).size == 9 }
        drag(image, 8 to 12, 56 to 12)
        drag(image, 56 to 12, 56 to 44) // from the first line's end: the two make a chain
        toolbar(1).click() // the amber ring
        shadowOf(Looper.getMainLooper()).idle()
        drag(image, 20 to 36, 28 to 36)
        toolbar(7).click() // rotate left
        toolbar(0).click() // undo: the ring goes
        drawFrame(editor)
        app.pressDone(editor, main)

        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val edited = editedPhoto(editor)
        assertEquals(48 to 64, edited.width to edited.height)
        // A point (x, y) of the photo is at (y, 64 - x) once turned left.
        val chain = edited.getPixel(12, 64 - 32)
        assertTrue(Integer.toHexString(chain), Color.blue(chain) > 180 && Color.red(chain) < 100)
        val ring = edited.getPixel(36, 64 - 28)
        assertTrue(Integer.toHexString(ring), Color.red(ring) > 180 && Color.green(ring) < 80)
        assertFalse("the picked photo is removed", shot.exists())
        app.settle { main.findViewById<ViewGroup>(R.id.layout_content).childCount == 1 }
        assertEquals(1, main.findViewById<ViewGroup>(R.id.layout_content).childCount)
    }

    @Test
    fun aLoneStraightLineHasTheToolsColourNotBlack() {
        val main = app.openCreateForm()
        val editor = app.openEditor(main, jpegInCache(main, "line.jpg", Color.BLUE))
        editorButtons(editor).takeLast(9)[3].click() // the line tool, red
        drag(editor.findViewById(R.id.editable_image), 8 to 24, 56 to 24)
        drawFrame(editor)
        app.pressDone(editor, main)

        val line = editedPhoto(editor).getPixel(32, 24)
        assertTrue(Integer.toHexString(line), Color.red(line) > 180 && Color.blue(line) < 100)
    }

    /** The photo that the editor handed back to the form (the "file" of its result). */
    private fun editedPhoto(editor: Activity): Bitmap =
        BitmapFactory.decodeFile((shadowOf(editor).resultIntent.getSerializableExtra("file") as File).path)

    /** A finger from one point of the photo (64x48, fitted to the image's width) to another. */
    private fun drag(image: View, from: Pair<Int, Int>, to: Pair<Int, Int>) {
        val scale = image.width / 64f
        val top = (image.height - 48 * scale) / 2
        for ((action, p) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.first * scale, top + p.second * scale, 0))
        }
    }
}
