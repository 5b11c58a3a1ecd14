package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's standard gaps. */
class Spacing(
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
)

private val defaultSpacing = Spacing()

/** The standard gaps, read as spacing().medium. */
fun spacing(): Spacing = defaultSpacing
