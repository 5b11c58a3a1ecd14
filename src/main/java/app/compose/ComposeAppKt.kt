/*
 * Wraps the given composable content in AppTheme and, except in inspection mode, starts consuming
 * the toast service before drawing that content.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import app.toast.consumeToastService
import theme.AppTheme

@Composable
fun ComposeApp(content: @Composable () -> Unit) {
    AppTheme {
        // Skipped when rendering in inspection mode
        if (!LocalInspectionMode.current) {
            consumeToastService()
        }
        content()
    }
}
