package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

// Composes an empty element whose layout callback calls [block]
@Composable
fun LaunchedEffectForFocusRequester(block: () -> Unit) {
    // The chain starts from the empty Modifier, so block is its only added behaviour.
    Spacer(Modifier.onGloballyPositioned { block() })
}
