package app.ui.components

import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/** A divider in the palette's divider colour, closing a row at its end. */
@Composable
fun AppDivider(modifier: Modifier = Modifier) {
    VerticalDivider(modifier = modifier, color = AppTheme.colors.divider)
}
