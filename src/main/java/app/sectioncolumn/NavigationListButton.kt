/*
 * Builds a Material 3 list row for moving between screens that always ends in a navigation arrow.
 * Each caller slot is wrapped in a LocalContentColor provider, so its color follows the selected
 * flag. Supporting content reads the headline color, and the arrow reads the leading color. The
 * optional min height and click are added as modifiers after the caller's own.
 */
package app.sectioncolumn

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ListItem
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.NavigationArrowIcon
import theme.AppTheme

/**
 * List item used for navigation between screens.
 * If it is not selected, it uses the disabled content color and is not clickable.
 */
@Composable
fun NavigationListButton(
    modifier: Modifier = Modifier,
    headlineContent: @Composable () -> Unit,
    supportingContent: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    useMinHeight: Boolean = false,
    selected: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // Leading and trailing content share one color, headline and supporting content the other
    val leadingContentColor = if (!selected) AppTheme.colors.disabledContent else MaterialTheme.colorScheme.primary
    val headlineContentColor = if (!selected) AppTheme.colors.disabledContent else MaterialTheme.colorScheme.onSurface

    // The caller's modifier comes first in the chain. A selected row with a null onClick gets no
    // click handler.
    ListItem(
        modifier = modifier
            .then(if (useMinHeight) Modifier.heightIn(min = 48.dp) else Modifier)
            .then(if (selected && onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        supportingContent = supportingContent?.let { supporting ->
            { CompositionLocalProvider(LocalContentColor provides headlineContentColor) { supporting() } }
        },
        leadingContent = leadingContent?.let { leading ->
            { CompositionLocalProvider(LocalContentColor provides leadingContentColor) { leading() } }
        },
        headlineContent = {
            CompositionLocalProvider(LocalContentColor provides headlineContentColor) { headlineContent() }
        },
        trailingContent = {
            CompositionLocalProvider(LocalContentColor provides leadingContentColor) {
                // The trailing slot is always passed, never null, so ListItem keeps trailing space
                // for the arrow even when trailingContent is null.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (trailingContent != null) {
                        // Trailing content gets the labelLarge text style as well as the leading
                        // color.
                        ProvideTextStyle(MaterialTheme.typography.labelLarge) { trailingContent() }
                        // The 12dp gap is added only when trailing content exists, so a lone arrow
                        // has no spacer before it.
                        Spacer(Modifier.width(12.dp))
                    }
                    // The arrow is drawn in every case and inherits the leading color set above.
                    NavigationArrowIcon()
                }
            }
        }
    )
}
