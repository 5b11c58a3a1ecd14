package app.ui.components

import androidx.compose.runtime.Composable
import c.d_2

@Composable
fun AndroidBackHandler(
    onBack: () -> Unit
) {
    // onBack is passed through unchanged, and this wrapper adds nothing else.
    d_2.a(onBack = onBack)
}
