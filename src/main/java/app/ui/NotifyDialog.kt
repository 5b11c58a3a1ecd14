/*
 * Shows a one-button notice dialog in the app's dialog background colour. Both the OK button and a
 * dismiss request call onDismiss, and a null title or text leaves that slot out.
 */
package app.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.AppTheme

@Composable
internal fun NotifyDialog(
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onDismiss, content = ComposableSingletons.okButtonContent)
        },
        title = title,
        text = text,
        containerColor = AppTheme.colors.dialogBackground,
    )
}
