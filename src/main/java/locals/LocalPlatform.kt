package locals

import androidx.compose.runtime.staticCompositionLocalOf
import app.config.Platform

/** The platform of the current composition; Platform.Android when nothing provides one. */
val LocalPlatform = staticCompositionLocalOf { Platform.Android }
