/*
 * Shows a two-button confirmation dialog right away, with the title, message and confirm label the
 * caller passes. The action runs only from the positive button, and cancel just dismisses.
 */
package app.profile

import android.content.Context
import androidx.appcompat.app.AlertDialog
import tk.welbezo.R

object ConfirmDialog {
    fun show(
        context: Context,
        title: String,
        message: String,
        confirmButtonLabel: String,
        onConfirmAction: Runnable,
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmButtonLabel) { _, _ -> onConfirmAction.run() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
