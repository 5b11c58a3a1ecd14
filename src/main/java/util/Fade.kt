package util

import androidx.compose.ui.graphics.Color

/**
 * The same colour with its alpha reduced by the given fraction: 0 keeps it as is, 1 makes it
 * fully transparent.
 */
fun Color.fade(fraction: Float): Color = copy(alpha = alpha * (1f - fraction))
