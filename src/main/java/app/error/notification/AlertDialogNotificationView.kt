package app.error.notification

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * A notification shown as an alert dialog: its title and text, and one button that dismisses it.
 * A null title or text leaves that slot empty.
 */
@Composable
fun AlertDialogNotificationView(title: String?, text: String?, onDismiss: () -> Unit = {}) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss, content = AlertDialogSingletons.textButtonContent)
        },
        title = title?.let { { Text(it) } },
        text = text?.let { { Text(it) } },
    )
}
