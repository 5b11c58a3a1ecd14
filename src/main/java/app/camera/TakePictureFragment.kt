/*
 * Runs the camera screen as a view of PhotoViewModel. Each state emission goes to render, which
 * switches between the waiting text, the permission panel, the live preview and the review of a
 * taken photo, and starts the camera once the state is Idle. Events from the view model ask for
 * the permission, show the rationale, return a confirmed photo or show an error, and the callbacks
 * carried in those events receive the answers. Button clicks and CameraX results go back to the
 * view model, so the fragment itself holds only camera and launcher state.
 */
package app.camera

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.di2.Message
import app.di2.collectIn
import app.nav.findRootNavStack
import by.kirich1409.viewbindingdelegate.viewBinding
import java.io.File
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.welbezo.databinding.FragTakePictureBinding
import tk.welbezo.R

/**
 * Takes a photo with the back camera. Pushed on the root navigation stack by CreateTopFragment; a
 * confirmed photo goes back as the "addPhotoRequestKey" fragment result ("uri") on the root stack's
 * fragment manager, where CreateTopFragment listens, and the screen closes.
 */
class TakePictureFragment : Fragment(R.layout.frag_take_picture) {

    /**
     * The delegate ties the binding to the view, so use it only between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(FragTakePictureBinding::bind)
    private val viewModel: PhotoViewModel by viewModel()

    /** Set once the camera is bound; a click before that takes no picture. */
    private var imageCapture: ImageCapture? = null

    /**
     * The answer callback of the latest RequestPermission event; permissionLauncher passes the
     * grant result to it.
     */
    private var onPermissionChecked: ((Boolean) -> Unit)? = null
    /**
     * The rationale whose grant button started rationaleLauncher, held until that launcher's
     * result arrives.
     */
    private var pendingRationale: PhotoViewModel.Action.PermissionRationale? = null

    /** Set while the app settings are open, so the permission is checked again on return. */
    private var returningFromSettings = false

    /**
     * Registered as a field so it exists before the fragment is created, as the Activity Result
     * API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionChecked?.invoke(isGranted)
        }

    private val rationaleLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val rationale = pendingRationale ?: return@registerForActivityResult
            // Cleared before use, so a later result with no rationale waiting is dropped.
            pendingRationale = null
            // An empty result map counts as declined. all() over no values is true, so without the
            // isNotEmpty check a cancelled request would count as granted.
            if (results.isNotEmpty() && results.values.all { it }) {
                rationale.onGrant()
            } else {
                // Passes each permission's outcome, for example [false] when the camera is
                // refused.
                rationale.onDecline(results.values.toList())
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.takePictureButton.setOnClickListener { takePicture() }
        binding.openPermissionSettingsButton.setOnClickListener { openAppSettings() }

        viewModel.state.onEach { render(it) }.collectIn(this)
        viewModel.events.onEach { onAction(it) }.collectIn(this)

        // Asked only on first creation. After recreation the view model keeps its state, so the
        // permission is not requested twice.
        if (savedInstanceState == null) {
            viewModel.requestCameraPermission()
        }
    }

    override fun onResume() {
        super.onResume()
        if (returningFromSettings) {
            returningFromSettings = false
            viewModel.requestCameraPermission()
        }
    }

    private fun render(state: PhotoViewModel.ScreenState) {
        // Non-null only in the Preview state, which carries the photo uri and its confirm and
        // cancel callbacks.
        val preview = state as? PhotoViewModel.ScreenState.Preview
        binding.initializingText.isVisible = state is PhotoViewModel.ScreenState.Initial
        binding.insufficientPermissionsContainer.isVisible = state is PhotoViewModel.ScreenState.Ready
        binding.cameraPreview.isVisible = state is PhotoViewModel.ScreenState.Idle
        binding.takePictureButton.isVisible = state is PhotoViewModel.ScreenState.Idle
        binding.buttonBackground.isVisible = state is PhotoViewModel.ScreenState.Idle || preview != null
        binding.blackOverlay.isVisible = preview != null
        binding.imagePreview.isVisible = preview != null
        binding.confirmButton.isVisible = preview != null
        binding.cancelButton.isVisible = preview != null

        if (preview != null) {
            binding.imagePreview.setImageURI(preview.uri)
            // The listeners are set again for each Preview state, so the buttons always call the
            // latest state's callbacks.
            binding.confirmButton.setOnClickListener { preview.onConfirm() }
            binding.cancelButton.setOnClickListener { preview.onCancel() }
        } else {
            // Clears the shown photo once the review is left.
            binding.imagePreview.setImageURI(null)
        }
        // render runs on every state. The null check keeps the camera from being bound again once
        // imageCapture is set, and onDestroyView clears it so that a new view binds its own.
        if (state is PhotoViewModel.ScreenState.Idle && imageCapture == null) {
            startCamera()
        }
    }

    private fun onAction(action: Any?) {
        when (action) {
            is PhotoViewModel.Action.RequestPermission -> {
                // Stored before launching, so the launcher's result finds this event's callback.
                onPermissionChecked = action.onChecked
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }

            is PhotoViewModel.Action.PermissionRationale -> {
                // The dialog is not cancelable, so back or an outside touch cannot close it
                // without one of the two answers.
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.camera_permission_rationale)
                    .setPositiveButton(R.string.grant_permission) { _, _ ->
                        pendingRationale = action
                        // Held so that the launcher's result reaches this event's onGrant or
                        // onDecline.
                        rationaleLauncher.launch(arrayOf(Manifest.permission.CAMERA))
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> action.onDecline(emptyList()) }
                    .setCancelable(false)
                    .show()
            }

            is PhotoViewModel.Action.ConfirmPicture -> {
                val rootStack = findRootNavStack()
                // The result is set before navigateBack, on the manager that holds the root stack.
                // With no root stack found, nothing is sent and the screen stays.
                rootStack?.parentFragmentManager?.setFragmentResult(
                    "addPhotoRequestKey",
                    bundleOf("uri" to action.uri),
                )
                rootStack?.navigateBack()
            }

            is PhotoViewModel.Action.ShowError -> {
                val text = when (val message = action.message) {
                    is Message.Resource -> getString(message.resId)
                }
                Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun startCamera() {
        // Runs in the view's lifecycle scope, so a start still awaiting the provider stops with
        // the view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val cameraProvider = ProcessCameraProvider.awaitInstance(requireContext())
                val preview = Preview.Builder().build()
                preview.surfaceProvider = binding.cameraPreview.surfaceProvider
                val capture = ImageCapture.Builder().build()
                // Releases any use cases bound earlier before preview and capture are bound.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    viewLifecycleOwner,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    capture,
                )
                // Set only after binding succeeds, and only then does takePicture take a shot.
                imageCapture = capture
            } catch (e: Exception) {
                // Any failure in getting or binding the camera goes to the view model.
                viewModel.onCameraStartError(e)
            }
        }
    }

    private fun takePicture() {
        val capture = imageCapture ?: return
        // Each shot writes to its own new file in the app cache.
        val file = File.createTempFile("camera_", ".jpg", requireContext().cacheDir)
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        // The callbacks run on the main thread through the main executor.
        capture.takePicture(
            options,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    viewModel.onTakePicture(Uri.fromFile(file))
                }

                override fun onError(exception: ImageCaptureException) {
                    viewModel.onPhotoCaptureError(exception)
                }
            },
        )
    }

    private fun openAppSettings() {
        // Set before leaving, so onResume asks for the permission again on return.
        returningFromSettings = true
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireContext().packageName, null),
            ),
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bound camera use cases belonged to the old view. Clearing this lets the next view's
        // Idle state bind again.
        imageCapture = null
    }
}
