/*
 * Copies a string to the clipboard and then confirms it to the user with a toast and a vibration,
 * in that order, through the three services given to the constructor.
 */
package feedback

import app.clipboard.ClipboardService
import app.common.DefaultFeedbackText
import org.jetbrains.compose.resources.StringResource
import app.toast.ToastService
import app.vibration.VibratorService

class ClipboardFeedback(
    private val clipboardService: ClipboardService,
    private val toastService: ToastService,
    private val vibratorService: VibratorService
) {
    fun copyText(
        text: String,
        message: StringResource? = null
    ) {
        clipboardService.setText(text)
        // When no message is passed, the toast falls back to DefaultFeedbackText.text(), so every
        // copy shows some toast.
        toastService.show(
            ToastService.Toast.ResourceToast(
                message ?: DefaultFeedbackText.text()
            )
        )
        vibratorService.vibrate()
    }
}
