package app.ui.surface

import androidx.compose.runtime.Composable
import theme.ScreenBackground

/** [ScreenBackground] under the name the screens of app.moderators use. */
@Composable
fun ScreenSurface(content: @Composable () -> Unit) {
    ScreenBackground(content)
}
