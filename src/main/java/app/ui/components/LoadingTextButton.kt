/*
 * Forwards every argument unchanged to LoadingButton, so how it looks and acts while loading is
 * LoadingButton's.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.LoadingButton

/** [LoadingButton] under the name the ban screens use. */
@Composable
fun LoadingTextButton(
    isLoading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // Arguments are passed by name, so reordering LoadingButton's parameters does not change this
    // call.
    LoadingButton(isLoading = isLoading, onClick = onClick, modifier = modifier, content = content)
}
