package app.ui.utils

import androidx.compose.ui.graphics.Color

/** The same colour with its alpha replaced by [alpha]. */
fun Color.withAlpha(alpha: Float): Color = copy(alpha = alpha)
