package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.NavigationArrowIcon

/** The icon of an "open" button: the forward arrow of the app's navigation rows. */
@Composable
fun OpenIcon(modifier: Modifier = Modifier) {
    NavigationArrowIcon(modifier)
}
