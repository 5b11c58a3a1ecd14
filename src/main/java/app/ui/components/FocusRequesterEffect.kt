package app.ui.components

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.c_2

// Composes an empty element whose layout callback calls [block]
@Composable
fun LaunchedEffectForFocusRequester(block: () -> Unit) {
    // The chain starts from the empty Modifier, so block is its only added behaviour.
    d_2.a(c_2.a(Modifier) { block() })
}
