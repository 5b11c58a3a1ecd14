package app.createtop

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.graphics.Rect
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.welbezo.feature.createtop.ui.photoeditor.EditImageActivity
import testing.AppRule
import testing.Screen
import tk.welbezo.R

/** A photo added to the create form from the form's own choices: the gallery, the camera and the file picker. */
@RunWith(RobolectricTestRunner::class)
class PhotoSourcesTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    /** The form's add-photo button, then [source] in its dialog. */
    private fun choose(main: Activity, source: Int) {
        main.findViewById<View>(R.id.add_button).performClick()
        app.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(source).performClick()
    }

    @Test
    fun aPhotoPickedInTheGalleryReachesTheForm() {
        val main = app.openCreateForm()
        // One photo in the device's gallery (MediaStore), which the picker may read.
        val jpeg = jpegInCache(main, "gallery.jpg")
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val photo = main.contentResolver.insert(images, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "wall.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        })!!
        main.contentResolver.openOutputStream(photo)!!.use { jpeg.inputStream().copyTo(it) }
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

        choose(main, R.id.galleryButton)
        app.settle { it.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(0) != null }
        main.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Add photo", Screen.backToolbar(main).title.text.toString())
        main.findViewById<View>(R.id.addButton).performClick()

        // The picker closes and the form shows the photo, a copy in the app's files.
        app.settle { it.findViewById<ViewGroup>(R.id.layout_content)?.childCount == 1 }
        assertEquals(1, main.findViewById<ViewGroup>(R.id.layout_content).childCount)
        val copy = main.filesDir.listFiles()!!.single { it.name.startsWith("last_edit_image_") }
        assertTrue(copy.readBytes().contentEquals(jpeg.readBytes()))
    }

    @Test
    // The shot is shown to confirm through ImageView.setImageURI, which decodes in native graphics only.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoShotWithTheCameraGoesThroughTheEditorToTheForm() {
        val main = app.openCreateForm()
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)

        choose(main, R.id.cameraButton)
        // The shutter, on the screen, takes a frame, which is shown to confirm.
        app.settle { it.findViewById<View>(R.id.takePictureButton)?.isShown == true }
        assertTrue(main.findViewById<View>(R.id.takePictureButton).getGlobalVisibleRect(Rect()))
        main.findViewById<View>(R.id.takePictureButton).performClick()
        app.settle { it.findViewById<View>(R.id.confirmButton)?.isShown == true }
        main.findViewById<View>(R.id.confirmButton).performClick()

        // The shot opens in the editor, whose Done adds the edited photo.
        val editor = app.settle { it is EditImageActivity && it.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertTrue(editor.intent.getStringExtra("url").toString(), editor.intent.getStringExtra("url")!!.contains("camera_"))
        drawFrame(editor)
        app.pressDone(editor, main)
        app.settle { it.findViewById<ViewGroup>(R.id.layout_content)?.childCount == 1 }
        assertEquals(1, main.findViewById<ViewGroup>(R.id.layout_content).childCount)
    }

    @Test
    fun aPhotoPickedInTheFilePickerReachesTheForm() {
        val main = app.openCreateForm()
        // A JPEG on the device's storage, which the picker may read.
        jpegInCache(main, "wall.jpg").copyTo(File(Environment.getExternalStorageDirectory(), "wall.jpg"))
        shadowOf(main.application).grantPermissions(torledex.getPermissionName())

        choose(main, R.id.fileExplorerButton)
        app.settle { Screen.texts(it).contains("wall.jpg") }
        compose.onNodeWithText("wall.jpg").performClick()
        app.settle { compose.onAllNodesWithContentDescription("add").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("add").performClick()

        // The picker closes and the form shows the photo, a copy in the app's files.
        app.settle { it.findViewById<ViewGroup>(R.id.layout_content)?.childCount == 1 }
        assertEquals(1, main.findViewById<ViewGroup>(R.id.layout_content).childCount)
        assertTrue(main.filesDir.list()!!.toList().toString(), main.filesDir.list()!!.any { it.startsWith("last_edit_image_") })
    }
}
