package app.environment

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Per-screen environment: ComposeFragment provides a new one for each screen it hosts.
 */
class ScreenEnvironment

val LocalScreenEnvironment = staticCompositionLocalOf<ScreenEnvironment> {
    error("Not provided")
}
