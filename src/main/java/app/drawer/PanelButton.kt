/*
 * Two overloads of a clickable panel cell built on Box: one hosts any composable content, the
 * other draws a tinted drawable icon. Both build the same modifier chain: a 60dp minimum height, a
 * translucent highlight when enabled, then click and optional long-click handling. The caller's
 * modifier is appended last, so padding it adds sits inside the highlighted, clickable area. The
 * enabled flag only changes the background; clicks are handled either way.
 */
package app.drawer

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Variant for arbitrary content; its 30dp minimum width keeps a narrow child tappable, and the Box
 * wraps the content otherwise.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PanelButton(
        modifier: Modifier = Modifier,
        enabled: Boolean = false,
        onClick: () -> Unit,
        onLongClick: (() -> Unit)? = null,
        content: @Composable () -> Unit
) {
    Box(
            modifier =
                    Modifier.defaultMinSize(minWidth = 30.dp, minHeight = 60.dp)
                            // Enabled buttons get a translucent white highlight
                            .background(if (enabled) Color(0x66FFFFFF) else Color.Transparent)
                            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
                            .then(modifier)
    ) { content() }
}

/**
 * Icon variant, which fills the width the parent gives it instead of wrapping its content.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PanelButton(
        modifier: Modifier = Modifier,
        @DrawableRes iconRes: Int,
        iconPadding: Dp,
        tint: Color,
        enabled: Boolean = false,
        onClick: () -> Unit,
        onLongClick: (() -> Unit)? = null
) {
    // A minimum width of 0dp is enough here because fillMaxWidth sets the width.
    Box(
            modifier =
                    Modifier.defaultMinSize(minWidth = 0.dp, minHeight = 60.dp)
                            .fillMaxWidth()
                            // Enabled buttons get a translucent white highlight
                            .background(if (enabled) Color(0x66FFFFFF) else Color.Transparent)
                            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
                            .then(modifier)
    ) {
        // iconPadding shrinks the image inside the cell, and SrcIn keeps the drawable's alpha but
        // replaces its colours with tint.
        Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).padding(iconPadding).fillMaxSize(),
                colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn)
        )
    }
}
