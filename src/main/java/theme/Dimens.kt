package theme

import androidx.compose.ui.unit.dp

/** Sizes shared by the app's widgets. */
object Dimens {
    val cornerRadius = 12.dp
}
