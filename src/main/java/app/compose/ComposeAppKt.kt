package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.y1_2
import app.theme.ApplicationTheme

@Composable
fun ComposeApp(content: @Composable () -> Unit) {
    ApplicationTheme {
        // Skipped when rendering in inspection mode
        if (!y1_2.a().current) {
            RuntimeSetup()
        }
        // Content renders whether or not the runtime setup above ran.
        content()
    }
}
