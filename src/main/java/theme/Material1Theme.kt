/*
 * Wraps content in a Material theme whose colors come from the ColorPalette in ColorsProvider and
 * whose typography is a fixed set of text styles. The dark flag defaults to the system setting and
 * chooses between the dark and light Material color builders. The palette overrides only a few
 * color slots, and the rest keep Material's defaults.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun Material1Theme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colors: ColorPalette = ColorsProvider.current
    MaterialTheme(
        colors =
            if (darkTheme) {
                // In dark mode only onPrimary comes from the palette, so primary, secondary and
                // every other color keep the darkColors defaults.
                darkColors(
                    onPrimary = colors.onPrimary,
                )
            } else {
                lightColors(
                    primary = colors.primary,
                    secondary = colors.secondary,
                    onPrimary = colors.onPrimary,
                )
            },
        typography = createTypography(),
        content = content,
    )
}

/**
 * Overrides six Material text styles with fixed weights, sizes and letter spacing, and styles not
 * listed keep the Typography defaults. Each call builds a new instance.
 */
private fun createTypography() =
    Typography(
        h6 =
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 20.sp,
                letterSpacing = 0.15.sp,
            ),
        subtitle2 =
            TextStyle(
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                letterSpacing = 0.1.sp,
            ),
        body1 =
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                letterSpacing = 0.sp,
            ),
        body2 =
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                letterSpacing = 0.sp,
            ),
        caption =
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                letterSpacing = 0.2.sp,
            ),
        button =
            TextStyle(
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                letterSpacing = 0.4.sp,
            ),
    )
