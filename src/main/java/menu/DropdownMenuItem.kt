package menu

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppTheme

/**
 * One row of a menu or sheet: an optional leading icon and a text; a destructive row is drawn in
 * the error colour.
 */
@Composable
fun DropdownMenuItem(
    icon: (@Composable () -> Unit)? = null,
    text: String,
    isDestructive: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val color = if (isDestructive) AppTheme.colors.error else AppTheme.colors.onSurface
    androidx.compose.material3.DropdownMenuItem(
        text = { Text(text = text, color = if (enabled) color else AppTheme.colors.disabledContent) },
        onClick = onClick,
        leadingIcon = icon,
        enabled = enabled,
    )
}
