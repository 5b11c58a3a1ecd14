/*
 * Renders the card body: the state's center, formatted, as one small-title text line with padding.
 */
package app.dalneria.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class FlatCardContent(private val state: LocationViewModel.State) {
    @Composable
    fun drawCardContent(scope: ColumnScope) {
        // The column scope arrives as a parameter and is applied so the text is emitted into the
        // caller's card.
        scope.apply {
            Text(
                text = state.center.format(),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}
