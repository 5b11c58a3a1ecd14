/*
 * Draws a toolbar icon button with the plus icon and passes clicks to the caller; the icon has no
 * accessibility description.
 */
package topappbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun AddButton(enabled: Boolean = true, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        enabled = enabled,
        content = { Icon(Icons.Default.Add, null) },
    )
}
