/*
 * Material icon button that shows the filled Done icon with no content description and passes taps
 * to onClick.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun AppBarSaveButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        content = { Icon(Icons.Default.Done, null) },
    )
}
