/*
 * Shows a grid of device images to pick from once image read access is granted. onViewCreated
 * builds the adapter and grid, wires the add button to onUrisSelected and requests the permission.
 * A grant starts loadPhotos, which reads MediaStore image IDs off the main thread and hands them
 * to the adapter; a refusal reveals the settings prompt instead. The selection limit comes from
 * the "mode" argument, and the column count comes from the screen width.
 */
package app.gallery

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import ru.welbezo.databinding.FragFlatPhotoPickerBinding
import ru.welbezo.ui.openAppSettings
import tk.welbezo.R
import app.vibration.VibratorService
import kotlin.math.roundToInt

class FlatPhotoPickerFragment : Fragment(R.layout.frag_flat_photo_picker) {
    private val binding: FragFlatPhotoPickerBinding by viewBinding(FragFlatPhotoPickerBinding::bind)

    private val vibratorService: VibratorService by inject()

    /**
     * Gives the number of roughly 200dp columns, rounded to nearest. For example, a 1080px screen
     * at density 2.75 is about 392.7dp wide, which gives 1.96 and so 2 columns. It is recomputed
     * on every read, so it needs an attached context.
     */
    private val spanCount: Int
        get() {
            val displayMetrics = requireContext().resources.displayMetrics
            val dpWidth = displayMetrics.widthPixels / displayMetrics.density
            val columnWidthDp: Int = 200 // Target column width in dp
            return (dpWidth / columnWidthDp).roundToInt()
        }

    /**
     * Receives the chosen URIs when the add button is pressed; the default does nothing until a
     * host assigns it.
     */
    var onUrisSelected: (List<Uri>) -> Unit = {}

    private fun loadPhotos(adapter: PhotoGridAdapter) {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val photos = mutableListOf<String>()
                val projection = arrayOf(MediaStore.Images.Media._ID)
                val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

                val query = requireContext().contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    sortOrder
                )

                // A null cursor leaves the list empty, and that empty list still reaches the
                // adapter.
                query?.use { cursor ->
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    while (cursor.moveToNext()) {
                        val id = cursor.getString(idColumn)
                        photos.add(id)
                    }
                }
                // The adapter's data changes and the RecyclerView is notified on the main thread.
                withContext(Dispatchers.Main) {
                    adapter.setIds(photos)
                    // The adapter's list is replaced wholesale, so the entire data set is reported
                    // as changed.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.insufficientPermissionsContainer.isVisible = false
        binding.openPermissionSettingsButton.setOnClickListener {
            openAppSettings()
        }

        // Only the value "single" limits the grid to one pick; a missing bundle or any other value
        // allows up to 10.
        val selectionLimit = if (arguments?.getString("mode") == "single") 1 else 10
        val adapter = PhotoGridAdapter(
            vibratorService = vibratorService,
            selectionLimit = selectionLimit
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = PreloadGridLayoutManager(requireContext(), spanCount)

        binding.addButton.setOnClickListener {
            val selectedUris = adapter.getSelectedUris()
            if (selectedUris.isNotEmpty()) {
                onUrisSelected(selectedUris)
            }
        }

        // Registered during onViewCreated, before the fragment starts, as the activity result API
        // requires.
        val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            if (result) {
                loadPhotos(adapter)
            } else {
                binding.insufficientPermissionsContainer.isVisible = true
            }
        }

        // Request permissions
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            // Android 12 or below
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        // Runs each time the view is created; API 33 and up asks for the image-specific media
        // permission, and older versions ask for general storage read.
        permissionLauncher.launch(permission)
    }
}
