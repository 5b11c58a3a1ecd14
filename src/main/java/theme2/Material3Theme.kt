/*
 * Builds the app's Material 3 theme. ApplyTheme picks a light or dark color scheme and wraps its
 * content in MaterialTheme with a typography tuned for each platform. Both color builders copy the
 * same set of roles from ColorsProvider.colors into the library's light or dark scheme builder, so
 * any role not passed keeps that builder's default. The typography keeps the display and headline
 * styles of the enclosing theme and changes only the letter spacing of the nine title, body and
 * label styles.
 */
package theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.config.Platform
import locals.LocalPlatform
import theme.ColorsProvider

/**
 * darkTheme defaults to the system setting, so callers pass it only to force one mode.
 */
@Composable
fun ApplyTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // false selects the light builder and true the dark one; the flag affects nothing else in the
    // theme.
    val colorScheme = if (!darkTheme) flatLightColorScheme() else flatDarkColorScheme()

    // patchedTypography runs here, outside the MaterialTheme being built, so the
    // MaterialTheme.typography it reads comes from the enclosing theme, or is the library default
    // when there is none.
    MaterialTheme(
        colorScheme = colorScheme,
        content = content,
        typography = patchedTypography()
    )
}

/**
 * Material typography with the letter spacing of the title, body and label
 * styles adjusted per platform.
 */
@Composable
private fun patchedTypography(): Typography {
    // The when blocks below have no else branch, so Platform must have exactly these two cases.
    // Adding another case means adding a branch to each of the nine blocks, or the code won't
    // compile.
    val platform = LocalPlatform.current
    val original = MaterialTheme.typography

    // Em values scale with each style's font size: at 20sp, -0.4em gives -8sp of spacing. The
    // Android 0.sp values are absolute and stay zero at any size.
    return Typography(
        displayLarge = original.displayLarge,
        displayMedium = original.displayMedium,
        displaySmall = original.displaySmall,
        headlineLarge = original.headlineLarge,
        headlineMedium = original.headlineMedium,
        headlineSmall = original.headlineSmall,
        titleLarge = original.titleLarge.copy(
            letterSpacing = when (platform) {
                // titleLarge and labelMedium are the only styles that use sp, giving Android zero
                // spacing. Every other Android value is a positive em.
                Platform.Android -> 0.sp
                // iOS always gets negative em spacing, which tightens the text relative to the
                // font size.
                Platform.Ios -> (-0.6).em
            }
        ),
        titleMedium = original.titleMedium.copy(
            letterSpacing = when (platform) {
                Platform.Android -> 0.2.em
                Platform.Ios -> (-0.4).em
            }
        ),
        titleSmall = original.titleSmall.copy(
            letterSpacing = when (platform) {
                Platform.Android -> 0.1.em
                Platform.Ios -> (-0.5).em
            }
        ),
        bodyLarge = original.bodyLarge.copy(
            letterSpacing = when (platform) {
                Platform.Android -> 0.2.em
                Platform.Ios -> (-0.4).em
            }
        ),
        bodyMedium = original.bodyMedium.copy(
            letterSpacing = when (platform) {
                Platform.Android -> 0.2.em
                Platform.Ios -> (-0.4).em
            }
        ),
        bodySmall = original.bodySmall.copy(
            letterSpacing = when (platform) {
                Platform.Android -> 0.1.em
                Platform.Ios -> (-0.4).em
            }
        ),
        labelLarge = original.labelLarge.copy(
            letterSpacing = when (platform) {
                Platform.Android -> 0.2.em
                Platform.Ios -> (-0.4).em
            }
        ),
        labelMedium = original.labelMedium.copy(
            letterSpacing = when (platform) {
                Platform.Android -> 0.sp
                Platform.Ios -> (-0.6).em
            }
        ),
        labelSmall = original.labelSmall.copy(
            letterSpacing = when (platform) {
                Platform.Android -> 0.1.em
                Platform.Ios -> (-0.5).em
            }
        ),
    )
}

@Composable
private fun flatDarkColorScheme(): ColorScheme {
    // The darkTheme flag is not passed down here, so this reads the same ColorsProvider.colors as
    // the light builder.
    val primarySet = ColorsProvider.colors

    // Roles not passed, such as the tertiary, inverse and errorContainer colors, take
    // darkColorScheme's defaults.
    return darkColorScheme(
        primary = primarySet.primary,
        onPrimary = primarySet.onPrimary,
        primaryContainer = primarySet.primaryContainer,
        onPrimaryContainer = primarySet.onPrimaryContainer,
        secondary = primarySet.secondary,
        onSecondary = primarySet.onSecondary,
        secondaryContainer = primarySet.secondaryContainer,
        onSecondaryContainer = primarySet.onSecondaryContainer,
        background = primarySet.background,
        onBackground = primarySet.onBackground,
        surface = primarySet.surface,
        onSurface = primarySet.onSurface,
        surfaceVariant = primarySet.surfaceVariant,
        onSurfaceVariant = primarySet.onSurfaceVariant,
        error = primarySet.error,
        onError = primarySet.onError,
        outline = primarySet.outline,
        outlineVariant = primarySet.outlineVariant,
        surfaceContainer = primarySet.surfaceContainer,
        surfaceContainerHigh = primarySet.surfaceContainerHigh,
        surfaceContainerHighest = primarySet.surfaceContainerHighest,
        surfaceContainerLow = primarySet.surfaceContainerLow,
        surfaceContainerLowest = primarySet.surfaceContainerLowest,
    )
}

@Composable
private fun flatLightColorScheme(): ColorScheme {
    // This reads the same color set as the dark builder, with an identical mapping of roles.
    val primarySet = ColorsProvider.colors

    // Roles not passed here fall back to lightColorScheme's defaults, which is the only way the
    // result differs from the dark builder's.
    return lightColorScheme(
        primary = primarySet.primary,
        onPrimary = primarySet.onPrimary,
        primaryContainer = primarySet.primaryContainer,
        onPrimaryContainer = primarySet.onPrimaryContainer,
        secondary = primarySet.secondary,
        onSecondary = primarySet.onSecondary,
        secondaryContainer = primarySet.secondaryContainer,
        onSecondaryContainer = primarySet.onSecondaryContainer,
        background = primarySet.background,
        onBackground = primarySet.onBackground,
        surface = primarySet.surface,
        onSurface = primarySet.onSurface,
        surfaceVariant = primarySet.surfaceVariant,
        onSurfaceVariant = primarySet.onSurfaceVariant,
        error = primarySet.error,
        onError = primarySet.onError,
        outline = primarySet.outline,
        outlineVariant = primarySet.outlineVariant,
        surfaceContainer = primarySet.surfaceContainer,
        surfaceContainerHigh = primarySet.surfaceContainerHigh,
        surfaceContainerHighest = primarySet.surfaceContainerHighest,
        surfaceContainerLow = primarySet.surfaceContainerLow,
        surfaceContainerLowest = primarySet.surfaceContainerLowest,
    )
}
