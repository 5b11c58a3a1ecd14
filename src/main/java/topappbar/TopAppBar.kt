/*
 * Builds a top app bar in Compose: a fixed-height row holding a navigation slot, a title and
 * subtitle column and trailing actions, with an optional progress bar beneath it. The public
 * topAppBar fills the slots of the private appBar shell. That shell draws a rectangular Surface,
 * pads its content below the status-bar inset and stacks the row above the bottom content. Colors,
 * alpha and text styles are pushed down through composition locals for both Material 2 and
 * Material 3, so text and icons from either library pick up the app bar content color. A boolean
 * flag animates the progress bar's height between 0 and 4dp.
 */
package topappbar

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.contentColorFor
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme
import app.util.withAlpha
import androidx.compose.material.LocalContentColor as Material2LocalContentColor
import androidx.compose.material.MaterialTheme as Material2Theme

/**
 * Height of the content row only; the whole bar is taller by the status-bar inset, and by the
 * progress bar while it shows.
 */
private val appBarHeight = 56.dp

/**
 * Subtracted from the leading widths below, so if the row's start content padding is also 4dp,
 * padding plus the 12dp spacer or the 68dp icon slot comes to 16dp or 72dp.
 */
private val innerPadding = 4.dp

// Leading inset used when there is no navigation icon
private val navSpacerModifier =
    Modifier.width(16.dp - innerPadding)

// Slot that holds the navigation icon
private val navModifier = Modifier
    .fillMaxHeight().width(72.dp - innerPadding)

private val titleGap = 8.dp

private val iconGap = 4.dp

/**
 * Shell used by topAppBar: the Surface supplies shape, background and content color, the column
 * keeps everything under the status bar, and the row is padded and fixed at appBarHeight before
 * bottomContent is placed under it.
 */
@Composable
private fun appBar(
    backgroundColor: Color,
    contentColor: Color,
    contentPadding: PaddingValues,
    shape: Shape,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
    bottomContent: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor
    ) {
        // Medium alpha is only the default here; the navigation icon and the title raise it to
        // high.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            // The inset padding sits inside the Surface, so the background still extends behind
            // the status bar while the row and the bottom content start below it.
            Column(Modifier.padding(WindowInsets.statusBars.asPaddingValues())) {
                Row(
                    Modifier.fillMaxWidth().padding(contentPadding).height(appBarHeight),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    content()
                }
                bottomContent()
            }
        }
    }
}

@Composable
fun topAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: @Composable (() -> Unit)? = null,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    currentHeightDp: Boolean = false
) {
    // Height of the progress bar shown below the app bar, animated when the flag changes
    val elevation by animateDpAsState((if (currentHeightDp) 4 else 0).dp)
    // contentColorFor resolves a paired color only when the background matches a Material 2 theme
    // color, otherwise it returns the current content color; the title and actions below provide
    // appBarContent themselves, so this value mainly reaches the navigation icon.
    val backgroundColor = AppTheme.colors.appBarBackground
    val contentColor = contentColorFor(backgroundColor)

    appBar(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        contentPadding = AppBarDefaults.ContentPadding,
        shape = RectangleShape,
        modifier = modifier,
        content = {
            if (navigationIcon == null) {
                Spacer(navSpacerModifier)
            } else {
                // The icon is centered vertically in a full-height slot and drawn at high alpha,
                // above the shell's medium default.
                Row(navModifier, verticalAlignment = Alignment.CenterVertically) {
                    CompositionLocalProvider(
                        LocalContentAlpha provides ContentAlpha.high,
                        content = navigationIcon
                    )
                }
            }
            Row(
                Modifier.fillMaxHeight().weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Material 2 style is built in two merges: this one sets appBarContent color
                // and 18sp, then the h6 merge inside overrides every field h6 specifies, such as
                // its font size, while an unspecified h6 color keeps appBarContent. Material 3
                // text instead reads the plain h6 style provided below and takes its color from
                // LocalContentColor.
                ProvideTextStyle(
                    MaterialTheme.typography.titleMedium.copy(
                        color = AppTheme.colors.appBarContent,
                        fontSize = 18.sp
                    )
                ) {
                    CompositionLocalProvider(
                        Material2LocalContentColor provides AppTheme.colors.appBarContent,
                        LocalContentColor provides AppTheme.colors.appBarContent,
                        LocalContentAlpha provides ContentAlpha.high,
                        LocalTextStyle provides Material2Theme.typography.h6
                    ) {
                        Column {
                            ProvideTextStyle(Material2Theme.typography.h6) {
                                Row {
                                    title()
                                }
                            }
                            // Subtitle is drawn in a dimmed content color
                            ProvideTextStyle(
                                MaterialTheme.typography.bodyMedium.copy(
                                    color = AppTheme.colors.appBarContent.withAlpha(0.6f)
                                )
                            ) {
                                // Both the Material 3 local style and the merged Material 2 style
                                // carry the 60% alpha color; when subtitle is null the column
                                // holds only the title, which stays vertically centered.
                                CompositionLocalProvider(
                                    LocalContentAlpha provides ContentAlpha.medium,
                                    LocalTextStyle provides MaterialTheme.typography.bodyMedium.copy(
                                        color = AppTheme.colors.appBarContent.withAlpha(0.6f)
                                    )
                                ) {
                                    subtitle?.invoke()
                                }
                            }
                        }
                    }
                }
            }
            CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.medium,
                LocalContentColor provides AppTheme.colors.appBarContent
            ) {
                // The weighted title row takes all free width, which pushes these actions to the
                // end of the bar.
                Row(
                    Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    actions()
                }
            }
        },
        bottomContent = {
            if (elevation > 0.dp) {
                // With no progress value this indicator is indeterminate. Its height follows the
                // animated value, so when the flag turns false it shrinks from 4dp and is removed
                // only once it reaches 0dp; when the flag turns true it grows from 0dp back to
                // 4dp.
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth().height(elevation),
                    color = AppTheme.colors.progressIndicator,
                    trackColor = Color(0x77FFFFFF)
                )
            }
        }
    )
}
