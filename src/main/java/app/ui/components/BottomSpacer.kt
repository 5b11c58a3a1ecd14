/*
 * Keeps room at the bottom of a screen equal to the system navigation bar's bottom inset, so a
 * list's last content can sit above that bar.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A spacer as tall as the navigation bar, filled with [color]. */
@Composable
fun BottomSpacer(color: Color = Color.Transparent, modifier: Modifier = Modifier) {
    // The caller's modifier runs first, then the inset height, then the background, which fills
    // only that height; with no bottom inset the spacer is zero tall and shows nothing.
    Spacer(modifier.windowInsetsBottomHeight(WindowInsets.navigationBars).background(color))
}
