package confirm

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A yes/no question: title, icon and text, OK confirms, Cancel (or back) dismisses; both buttons
 * are disabled while loading.
 */
@Composable
fun confirmDialog(
    title: String,
    icon: @Composable () -> Unit,
    text: String,
    loading: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) = AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
        TextButton(onClick = onConfirm, enabled = !loading) { Text(stringResource(android.R.string.ok)) }
    },
    dismissButton = {
        TextButton(onClick = onDismiss, enabled = !loading) { Text(stringResource(android.R.string.cancel)) }
    },
    icon = icon,
    title = { Text(title) },
    text = { Text(text) },
)
