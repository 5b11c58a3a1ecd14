package app.sectioncolumn

import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import theme.AppTheme

/**
 * An action row of a section: [title] with optional [trailing] content, in the primary colour when
 * [highlighted]. A disabled button uses the disabled content colour and takes no clicks.
 */
@Composable
fun SectionButton(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    highlighted: Boolean = false,
    onClick: () -> Unit,
) {
    val contentColor = when {
        !enabled -> AppTheme.colors.disabledContent
        highlighted -> MaterialTheme.colorScheme.primary
        else -> MaterialTheme.colorScheme.onSurface
    }
    ListItem(
        modifier = modifier.clickable(enabled = enabled, onClick = onClick),
        headlineContent = { CompositionLocalProvider(LocalContentColor provides contentColor) { title() } },
        trailingContent = trailing,
    )
}
