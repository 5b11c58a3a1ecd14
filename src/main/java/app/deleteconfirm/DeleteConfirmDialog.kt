/*
 * Builds a delete confirmation dialog but does not show it; topTitle is put into the message
 * through the format string resource. Only the positive button runs onDelete, and cancel just
 * dismisses.
 */
package app.deleteconfirm

import android.content.Context
import androidx.appcompat.app.AlertDialog
import tk.welbezo.R

object DeleteConfirmDialog {
    fun createDeleteDialog(
        context: Context,
        topTitle: String,
        onDelete: Runnable,
    ): AlertDialog {
        val message = context.getString(R.string.confirm_delete_postponed_route).format(topTitle)

        return AlertDialog.Builder(context)
            .setTitle(R.string.confirm_delete)
            .setMessage(message)
            .setPositiveButton(R.string.delete) { _, _ -> onDelete.run() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
