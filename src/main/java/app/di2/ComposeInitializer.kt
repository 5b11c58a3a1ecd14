/*
 * Wraps Compose content so it reads the given DateFormats through LocalDateFormatter and renders
 * inside AppTheme.
 */
package app.di2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.dateformat.DateFormats
import app.dateformat.LocalDateFormats as LocalDateFormatter
import theme.AppTheme

@Composable
fun ComposeInitializer(dateFormatter: DateFormats, content: @Composable () -> Unit) {
    // The provider sits outside AppTheme, so content inside the theme sees this formatter.
    CompositionLocalProvider(LocalDateFormatter provides dateFormatter) {
        AppTheme {
            content()
        }
    }
}
