/*
 * Draws a full-width coloured action button for a swipe box, with themed delete and edit variants
 * that only fix the colour and icon; enabled picks the theme colours and decides whether the
 * button takes clicks, and the content colour reaches the content through LocalContentColor.
 */
package ui.swipebox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.ColorsProvider

@Composable
fun SwipeBoxButton(
    color: Color,
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // When disabled, both colours come from the theme and the color argument is ignored, so the
    // delete and edit variants look alike when they are off.
    val textColor = if (enabled) ColorsProvider.current.enabledContent else ColorsProvider.current.disabledContent
    val backgroundColor = if (enabled) color else ColorsProvider.current.disabledBackground
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minWidth = buttonWidth)
            .background(backgroundColor)
            .then(
                if (enabled) {
                    // Disabled buttons get no clickable at all, so they show no ripple and onClick
                    // never runs.
                    Modifier.clickable(onClick = onClick)
                } else {
                    Modifier
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // Icon and Text inside read LocalContentColor, which is how they get textColor.
        CompositionLocalProvider(
            LocalContentColor provides textColor
        ) {
            content()
        }
    }
}

private val buttonWidth = 70.dp


@Composable
fun SwipeBoxDeleteButton(
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    SwipeBoxButton(
        color = ColorsProvider.current.deleteBackground,
        onClick = onClick,
        content = SwipeBoxComposables.deleteIcon,
        enabled = enabled,
    )
}

@Composable
fun SwipeBoxEditButton(
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    SwipeBoxButton(
        color = ColorsProvider.current.editBackground,
        onClick = onClick,
        content = SwipeBoxComposables.editIcon,
        enabled = enabled,
    )
}
