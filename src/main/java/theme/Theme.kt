package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** [AppTheme] under the short name some screens read it by (Theme.colors). */
object Theme {
    val colors: ColorPalette
        @Composable
        @ReadOnlyComposable
        get() = LocalColorPalette.current
}
