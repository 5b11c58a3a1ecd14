/*
 * Builds tappable list rows on the Material 3 ListItem. ActionRow and DangerActionRow differ only
 * in the icon and label colours they pass, and both hand everything to ActionRowContent. That
 * helper wraps the item in a Column so an optional divider can follow it. It supplies the colour
 * through LocalContentColor, so the icon and text composables pick it up.
 */
package section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppTheme

/**
 * A list row with a leading icon and a label that runs an action on tap. A disabled row uses the
 * disabled content colour and ignores taps; showDivider draws a line under it.
 */
@Composable
fun ActionRow(
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    enabled: Boolean = true,
    showDivider: Boolean = false,
    onClick: () -> Unit,
) {
    // While the row is enabled, the icon takes the primary colour and the label takes the
    // on-surface colour.
    ActionRowContent(
        icon = icon,
        text = text,
        iconColor = MaterialTheme.colorScheme.primary,
        textColor = MaterialTheme.colorScheme.onSurface,
        enabled = enabled,
        showDivider = showDivider,
        onClick = onClick,
    )
}

/**
 * An ActionRow for destructive actions: icon and label take the error colour.
 */
@Composable
fun DangerActionRow(
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    enabled: Boolean = true,
    showDivider: Boolean = false,
    onClick: () -> Unit,
) {
    // Only the colour pair differs from ActionRow, so enabled, the divider and taps behave the
    // same way.
    ActionRowContent(
        icon = icon,
        text = text,
        iconColor = MaterialTheme.colorScheme.error,
        textColor = MaterialTheme.colorScheme.error,
        enabled = enabled,
        showDivider = showDivider,
        onClick = onClick,
    )
}

@Composable
private fun ActionRowContent(
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    iconColor: Color,
    textColor: Color,
    enabled: Boolean,
    showDivider: Boolean,
    onClick: () -> Unit,
) {
    // The disabled colour is read once here, so both the icon and the label switch to the same
    // colour when enabled is false.
    val disabledColor = AppTheme.colors.disabledContent
    Column {
        // clickable with enabled set to false ignores taps and shows no ripple, so onClick never
        // runs on a disabled row.
        ListItem(
            modifier = Modifier.clickable(enabled = enabled, onClick = onClick),
            leadingContent = {
                CompositionLocalProvider(LocalContentColor provides if (enabled) iconColor else disabledColor) { icon() }
            },
            headlineContent = {
                CompositionLocalProvider(LocalContentColor provides if (enabled) textColor else disabledColor) { text() }
            },
        )
        // The divider is the Column's second child, so it is drawn below the item rather than over
        // it.
        if (showDivider) {
            HorizontalDivider()
        }
    }
}
