/*
 * Dialog fragment offering camera, gallery or file explorer as a photo source. A caller registers
 * a callback with setListener, and each button reports its PhotoSource through that callback and
 * then dismisses the dialog.
 */
package app.ui2

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.welbezo.databinding.CameraGalleryDialogBinding

class CameraGalleryDialog : DialogFragment() {
    /**
     * The callback lives only in this instance, so a copy the system recreates has none and its
     * buttons only dismiss.
     */
    private var listener: ((PhotoSource) -> Unit)? = null

    private lateinit var binding: CameraGalleryDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = CameraGalleryDialogBinding.inflate(layoutInflater)

        bindClickListeners()

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
    }

    private fun bindClickListeners() {
        binding.cameraButton.setOnClickListener { onCameraClicked() }
        binding.galleryButton.setOnClickListener { onGalleryClicked() }
        binding.fileExplorerButton.setOnClickListener { onFileExplorerClicked() }
    }

    private fun onCameraClicked() {
        listener?.invoke(PhotoSource.CAMERA)
        dismiss()
    }

    private fun onGalleryClicked() {
        listener?.invoke(PhotoSource.GALLERY)
        dismiss()
    }

    private fun onFileExplorerClicked() {
        listener?.invoke(PhotoSource.FILE_EXPLORER)
        dismiss()
    }

    /**
     * Returns this so the callback can be chained onto creating the dialog.
     */
    fun setListener(listener: (PhotoSource) -> Unit): CameraGalleryDialog {
        this.listener = listener
        return this
    }

    enum class PhotoSource { CAMERA, GALLERY, FILE_EXPLORER }
}
