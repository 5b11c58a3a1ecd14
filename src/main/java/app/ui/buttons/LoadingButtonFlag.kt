package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [LoadingButton] for callers that only know whether the action runs: Loading while it does, else Enabled. */
@Composable
fun LoadingButton(
    isLoading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    LoadingButton(
        state = if (isLoading) ButtonState.Loading else ButtonState.Enabled,
        onClick = onClick,
        modifier = modifier,
        content = content,
    )
}

/** [LoadingButton] with its content given as [label]. */
@Composable
fun LoadingButton(
    label: @Composable RowScope.() -> Unit,
    isLoading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LoadingButton(isLoading = isLoading, onClick = onClick, modifier = modifier, content = label)
}
