package color

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * This colour with [tint] laid over it at [alpha]: 0 leaves the colour as it is, 1 gives the tint.
 */
fun Color.surfaceTint(tint: Color, alpha: Float): Color = tint.copy(alpha = alpha).compositeOver(this)
