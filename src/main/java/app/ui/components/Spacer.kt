package app.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The placeholder of a missing value: an empty space as tall as a line of body text. */
@Composable
fun Spacer() {
    androidx.compose.foundation.layout.Spacer(Modifier.height(24.dp))
}
