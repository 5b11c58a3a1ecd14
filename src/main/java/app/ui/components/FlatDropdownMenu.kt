/*
 * Forwards its arguments to Material's DropdownMenu and fixes the look: small theme shape, surface
 * colour, both elevations at zero and a 1dp outline-variant border, the same border FlatCard
 * draws.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * A dropdown menu drawn flat: no elevation or tonal tint, a thin outline instead of a shadow.
 */
@Composable
fun FlatDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller owns visibility: the menu shows while expanded is true, and a dismiss only calls
    // onDismissRequest, which has to clear expanded.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        containerColor = AppTheme.colors.surface,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = BorderStroke(1.dp, AppTheme.colors.outlineVariant),
        content = content,
    )
}
