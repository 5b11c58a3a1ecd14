/*
 * An activity that loads an image from a URI string passed in its intent, lets the user draw on
 * it, and returns the edited result as a JPEG file. onCreate reads the extras, then starts a
 * coroutine that loads a mutable bitmap through Coil on the Default dispatcher and either shows it
 * or posts an error through the notification bus. A second coroutine collects the selected tool
 * from the view model and switches the image view's drawing mode. The toolbar stays hidden and has
 * no handler until the bitmap is shown. Done writes a JPEG into app storage, may delete the
 * source, and returns the file.
 */
package ru.welbezo.feature.createtop.ui.photoeditor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import app.drawer.DrawerSettingsViewModel
import app.drawer.DrawingPanelSelectableButton
import app.drawer.ToolbarAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.state.ApiError
import app.core.state.NotificationBus
import app.error.ui.NotificationFragment
import ru.welbezo.databinding.ActivityEditImageBinding
import tk.welbezo.R
import auth2.ImageFileUtils
import java.io.File
import javax.inject.Inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditImageActivity : BaseEditImageActivity(R.layout.activity_edit_image) {

    companion object {
        /**
         * The url must be a URI string that Coil can load. deleteSource asks for the file at that
         * URI's path to be deleted after a successful save.
         */
        fun createIntent(context: Context, url: String, deleteSource: Boolean = false): Intent {
            val intent = Intent(context, EditImageActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("deleteSource", deleteSource)
            return intent
        }
    }

    private lateinit var url: String
    private var deleteSource: Boolean = false

    @Inject
    lateinit var notificationInteractor: NotificationBus

    private val binding by viewBinding(ActivityEditImageBinding::bind)
    private val viewModel: DrawerSettingsViewModel by viewModel()

    /**
     * True shows the progress bar and hides the toolbar, and false does the reverse. The setter
     * touches binding, so it must only be assigned after setContentView.
     */
    private var loading = true
        set(value) {
            field = value

            binding.progressBar.visibility = if (value) View.VISIBLE else View.GONE
            binding.toolbar.visibility = if (!value) View.VISIBLE else View.GONE
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing extras bundle or a missing url throws and ends the launch. A missing
        // deleteSource reads as false.
        val extras = intent.extras ?: error("Extras is null")
        url = extras.getString("url")!!
        deleteSource = extras.getBoolean("deleteSource")
        loading = true

        lifecycleScope.launch {
            val result = loadEditableBitmap()

            if (result != null) {
                showBitmap(result)
            } else {
                // Loading stays true here, so the progress bar keeps showing and the toolbar stays
                // hidden.
                notificationInteractor.show(ApiError.KeyValueError(second = getString(R.string.failed_to_load_image)))
            }
        }

        adjustForTablet()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.activeButton.collect { editTool ->
                    // Each tool draws the mark its panel button shows: the amber ring, the red
                    // ring, the chain, the grey disc and the dashed bonus ring.
                    when (editTool) {
                        DrawingPanelSelectableButton.HandCircle -> binding.editableImage.useFreeDrawer()
                        DrawingPanelSelectableButton.Circle -> binding.editableImage.useEraserDrawer()
                        DrawingPanelSelectableButton.Line -> binding.editableImage.useLineDrawer()
                        DrawingPanelSelectableButton.GreyCircle -> binding.editableImage.useShapeDrawer()
                        DrawingPanelSelectableButton.DashedCircle -> binding.editableImage.useTextDrawer()
                        DrawingPanelSelectableButton.Move -> this@EditImageActivity.binding.editableImage.setupTouchListener()
                    }
                }
            }
        }

        // The fragment is only added on first creation. After recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, NotificationFragment())
                .commit()
        }
    }

    /**
     * Removes the bottom margin of the image on screens wider than 600dp.
     */
    private fun adjustForTablet() {
        val displayMetrics = resources.displayMetrics
        // For example, 1080 px at density 2.625 is about 411 dp, so the margin is kept. 1600 px at
        // density 2 is 800 dp, so the margin is removed.
        val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density

        if (screenWidthDp > 600) {
            binding.editableImage.apply {
                updateLayoutParams<FrameLayout.LayoutParams> {
                    bottomMargin = 0
                }
            }
        }
    }

    private fun showBitmap(bitmap: Bitmap) {
        binding.editableImage.replaceBitmap(bitmap)
        loading = false
        binding.toolbar.onSingleAction = { handleToolbarAction(it) }
        // The lambda reads chainConfig's current value on each call, so later changes in the view
        // model are picked up.
        binding.editableImage.provideChainConfig = { viewModel.chainConfig.value }
    }

    private fun handleToolbarAction(action: ToolbarAction) {
        when (action) {
            ToolbarAction.Revert -> warnIfChangesDropped()
            ToolbarAction.Rotate -> binding.editableImage.rotateLeft()
            ToolbarAction.Done -> saveAndFinish()
        }
    }

    private suspend fun loadEditableBitmap(): Bitmap? = withContext(Dispatchers.Default) {
        val loader = SingletonImageLoader.get(this@EditImageActivity)
        val key = ImageRequest.Builder(this@EditImageActivity)
        // Turning off hardware bitmaps gives a software bitmap whose pixels can be read and
        // copied.
        val request = key.data(url).allowHardware(false).build()
        val result = loader.execute(request)

        if (result is SuccessResult) {
            val original = result.image.toBitmap()
            // Copying with the mutable flag set gives the editor a bitmap it can draw into.
            original.copy(Bitmap.Config.ARGB_8888, true)
        } else {
            null
        }
    }

    private fun saveAndFinish() {
        // The generated suffix gives each save its own name in filesDir rather than reusing one
        // fixed file.
        val file = File(filesDir, "last_edit_image_${ImageFileUtils.generateId(16)}.jpg")

        // Composing and writing the JPEG run on the main thread, before the result is set.
        ImageFileUtils.saveAsJpeg(file, binding.editableImage.composeResult())

        if (deleteSource) {
            // url is a URI string; its path names the source file.
            Uri.parse(url).path?.let { File(it).delete() }
        }

        setResult(RESULT_OK, Intent().apply {
            // The File goes in as a Serializable extra, which the caller reads under the key
            // "file".
            putExtra("file", file)
        })
        finish()
    }

    private fun warnIfChangesDropped() {
        // A toast appears only when undo() returns false.
        if (!binding.editableImage.undo())
            Toast.makeText(this, R.string.changes_dropped, Toast.LENGTH_SHORT).show()
    }
}
