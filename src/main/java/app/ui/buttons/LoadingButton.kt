package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.progress.ProgressIndicator
import app.ui.progress.ProgressStyle

/** What a [LoadingButton] shows and whether it takes clicks. */
enum class ButtonState {
    Enabled,
    Disabled,
    Loading,
    Done,
}

/**
 * A text button for an action that takes a while: its content while Enabled or Disabled, a small
 * progress indicator while Loading and a check mark once Done. Only Enabled takes clicks.
 */
@Composable
fun LoadingButton(
    state: ButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = state == ButtonState.Enabled,
    ) {
        when (state) {
            ButtonState.Loading -> ProgressIndicator(style = ProgressStyle.Small)
            ButtonState.Done -> Icon(Icons.Default.Check, contentDescription = null)
            ButtonState.Enabled, ButtonState.Disabled -> content()
        }
    }
}
