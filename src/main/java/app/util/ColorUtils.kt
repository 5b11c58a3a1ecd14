package app.util

import androidx.compose.ui.graphics.Color

/**
 * The same colour with its alpha replaced, e.g. 0.15f for a faint tint.
 */
fun Color.withAlpha(alpha: Float): Color = copy(alpha = alpha)
