package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import theme2.ApplyTheme

/**
 * The app's one colour palette: the Material 3 roles that [ApplyTheme] maps into its colour scheme,
 * the Material 2 roles that [Material1Theme] reads, and the app's own named colours.
 * Some names are read under two spellings by different screens (text and primaryText, textSecondary
 * and secondaryText, background and backgroundPrimary); those share one value.
 */
@Immutable
class ColorPalette(
    // Material 3 roles
    val primary: Color = Color(0xFF1565C0),
    val onPrimary: Color = Color(0xFFFFFFFF),
    val primaryContainer: Color = Color(0xFFD6E3FF),
    val onPrimaryContainer: Color = Color(0xFF001B3E),
    val secondary: Color = Color(0xFF546E7A),
    val onSecondary: Color = Color(0xFFFFFFFF),
    val secondaryContainer: Color = Color(0xFFD4E2E9),
    val onSecondaryContainer: Color = Color(0xFF101D23),
    val tertiary: Color = Color(0xFF00897B),
    val background: Color = Color(0xFFFFFFFF),
    val onBackground: Color = Color(0xFF1A1C1E),
    val surface: Color = Color(0xFFFFFFFF),
    val onSurface: Color = Color(0xFF1A1C1E),
    val surfaceVariant: Color = Color(0xFFECEFF3),
    val onSurfaceVariant: Color = Color(0xFF44474E),
    val error: Color = Color(0xFFD32F2F),
    val onError: Color = Color(0xFFFFFFFF),
    val outline: Color = Color(0xFF74777F),
    val outlineVariant: Color = Color(0xFFC4C6CF),
    val surfaceContainer: Color = Color(0xFFF2F3F6),
    val surfaceContainerHigh: Color = Color(0xFFECEDF0),
    val surfaceContainerHighest: Color = Color(0xFFE6E7EA),
    val surfaceContainerLow: Color = Color(0xFFF7F8FA),
    val surfaceContainerLowest: Color = Color(0xFFFFFFFF),
    // The app's own colours
    val accent: Color = Color(0xFFFF6D00),
    val text: Color = Color(0xDE000000),
    val textSecondary: Color = Color(0x8A000000),
    val footerText: Color = Color(0x8A000000),
    val hintText: Color = Color(0x8A000000),
    val labelText: Color = Color(0xDE000000),
    val descriptiveColor: Color = Color(0xFF757575),
    val inactive: Color = Color(0xFF9E9E9E),
    val disabledContent: Color = Color(0x61000000),
    val enabledContent: Color = Color(0xFFFFFFFF),
    val disabledBackground: Color = Color(0xFFBDBDBD),
    val unselectedContent: Color = Color(0x99000000),
    val iconTint: Color = Color(0xFF616161),
    val divider: Color = Color(0x1F000000),
    val grey: Color = Color(0xFF757575),
    val green: Color = Color(0xFF2E7D32),
    val appBarBackground: Color = Color(0xFFFFFFFF),
    val appBarContent: Color = Color(0xDE000000),
    val progressIndicator: Color = Color(0xFFFF6D00),
    val avatarBackground: Color = Color(0xFFE0E0E0),
    val badgeBackground: Color = Color(0xFFFF6D00),
    val badgeContent: Color = Color(0xFFFFFFFF),
    val dialogBackground: Color = Color(0xFFFFFFFF),
    val fabContainer: Color = Color(0xFFFF6D00),
    val selectedItemBackground: Color = Color(0xFFFFE0CC),
    val containerBackgroundColor: Color = Color(0xFFF5F5F5),
    val containerPrimaryColor: Color = Color(0xFF1565C0),
    val containerStrokeColor: Color = Color(0xFFE0E0E0),
    val deleteBackground: Color = Color(0xFFD32F2F),
    val editBackground: Color = Color(0xFF1976D2),
    val toastBackground: Color = Color(0xE6323232),
    // Finish types
    val top: Color = Color(0xFF43A047),
    val flash: Color = Color(0xFFFFB300),
    val zone: Color = Color(0xFF1E88E5),
) {
    val primaryText: Color get() = text
    val textColor: Color get() = text
    val secondaryText: Color get() = textSecondary
    val backgroundPrimary: Color get() = background
    val backgroundSecondary: Color get() = surfaceVariant
}

/** The palette in the current composition; the default palette where no theme provides one. */
val LocalColorPalette = staticCompositionLocalOf { ColorPalette() }

/** Reads the palette of the current composition. */
object ColorsProvider {
    val colors: ColorPalette
        @Composable
        @ReadOnlyComposable
        get() = LocalColorPalette.current

    val current: ColorPalette
        @Composable
        @ReadOnlyComposable
        get() = LocalColorPalette.current
}

/** The app's theme, read as AppTheme.colors. */
object AppTheme {
    val colors: ColorPalette
        @Composable
        @ReadOnlyComposable
        get() = LocalColorPalette.current
}

/**
 * The app's theme: its palette, the Material 3 theme built from it ([ApplyTheme]) and, inside it,
 * the Material 2 theme ([Material1Theme]) for the Material 2 widgets some screens still use.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    ApplyTheme(darkTheme) {
        Material1Theme(darkTheme, content)
    }
}
