/*
 * Runs a camera screen. It asks the UI for camera permission through one-shot Action events sent
 * with EventSender, and it publishes the screen's current ScreenState in a flow. A permission
 * result either sets Idle or sends a rationale, and the rationale's callbacks set Idle or Ready. A
 * captured photo Uri becomes a Preview state that carries confirm and cancel callbacks: confirming
 * sends ConfirmPicture, and cancelling returns to Idle. Camera and capture failures go to
 * ErrorReporter and reach the UI as ShowError events built from string resources.
 */
package app.camera

import android.net.Uri
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.di2.Message
import kotlinx.coroutines.flow.MutableStateFlow
import telemetry.ErrorReporter
import tk.welbezo.R

class PhotoViewModel(
    private val errorReporter: ErrorReporter
) : ViewModel() {

    val events = EventSender(viewModelScope)
    val state = MutableStateFlow<ScreenState>(ScreenState.Initial)

    /**
     * While a rationale is pending this is false, so further denials send nothing more; only
     * onPermissionDismissed sets it back to true.
     */
    private var ready = true

    fun requestCameraPermission() {
        events.send(Action.RequestPermission(::handlePermission))
    }

    private fun handlePermission(isGranted: Boolean) {
        when {
            // A grant while a Preview is showing returns early, so a photo that is waiting for
            // confirmation is not replaced by Idle.
            isGranted -> if (state.value is ScreenState.Preview) return else state.value = ScreenState.Idle
            // Without the permission the rationale is sent only once until its onGrant callback runs
            ready -> {
                ready = false

                events.send(
                    Action.PermissionRationale(
                        onGrant = ::onPermissionDismissed,
                        onDecline = ::onPermissionsResult
                    )
                )
            }
        }
    }

    private fun onPermissionDismissed() {
        state.value = ScreenState.Idle
        ready = true

    }

    private fun onPermissionsResult(it: List<Boolean>) {
        state.value = ScreenState.Ready
    }

    fun onCameraStartError(it: Throwable) {
        errorReporter.recordException(it)

        events.send(Action.ShowError(Message.Resource(R.string.error_while_starting_camera)))
    }

    fun onTakePicture(it: Uri) {
        errorReporter.log("Click on Take picture")

        // The onConfirm lambda captures this Uri, so ConfirmPicture later carries the same photo
        // the preview shows.
        state.value = ScreenState.Preview(
            it,
            onConfirm = { onConfirmClicked(it) },
            onCancel = ::onCancelClicked
        )
    }

    fun onPhotoCaptureError(it: ImageCaptureException) {
        errorReporter.recordException(it)

        events.send(Action.ShowError(Message.Resource(R.string.error_while_creating_photo)))
    }

    private fun onConfirmClicked(it: Uri) {
        errorReporter.log("Click on confirm picter")

        events.send(Action.ConfirmPicture(it))
    }

    private fun onCancelClicked() {
        errorReporter.log("Click on cancel picture")

        state.value = ScreenState.Idle
    }

    /**
     * Several actions carry callbacks that the UI calls to report back; for example,
     * RequestPermission.onChecked leads into handlePermission.
     */
    sealed class Action {

        class RequestPermission(
            val onChecked: (isGranted: Boolean) -> Unit
        ) : Action()

        class PermissionRationale(
            val onGrant: () -> Unit,
            val onDecline: (List<Boolean>) -> Unit
        ) : Action()

        class ConfirmPicture(
            val uri: Uri
        ) : Action()
        class ShowError(
            val message: Message
        ) : Action()
    }

    /**
     * Initial stays in place until a permission grant or a rationale callback sets another state.
     */
    sealed class ScreenState {

        object Initial : ScreenState()

        object Ready : ScreenState()

        object Idle : ScreenState()

        class Preview(
            val uri: Uri,
            val onConfirm: () -> Unit,
            val onCancel: () -> Unit
        ) : ScreenState()
    }
}
