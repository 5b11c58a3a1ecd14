package app.createtop

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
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
import tk.welbezo.R

/** A photo added to the create form from the form's own choices: the gallery and the camera. */
@RunWith(RobolectricTestRunner::class)
class PhotoSourcesTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    private fun openFormAndChoose(main: Activity, source: Int) {
        main.findViewById<View>(R.id.addTopButton).performClick()
        app.settle { it.findViewById<View>(R.id.add_button) != null }
        main.findViewById<View>(R.id.add_button).performClick()
        app.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(source).performClick()
    }

    @Test
    fun aPhotoPickedInTheGalleryReachesTheForm() {
        val main = app.openLeftWall()
        // One photo in the device's gallery (MediaStore), which the picker may read.
        val jpeg = jpegInCache(main, "gallery.jpg")
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val photo = main.contentResolver.insert(images, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "wall.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        })!!
        main.contentResolver.openOutputStream(photo)!!.use { jpeg.inputStream().copyTo(it) }
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

        openFormAndChoose(main, R.id.galleryButton)
        app.settle { it.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(0) != null }
        main.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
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
        val main = app.openLeftWall()
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)

        openFormAndChoose(main, R.id.cameraButton)
        // The shutter takes a frame, which is shown to confirm.
        app.settle { it.findViewById<View>(R.id.takePictureButton)?.isShown == true }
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
}
