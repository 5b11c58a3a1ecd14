/*
 * Shows one line of small error-colored text, stretched to full width with a 2dp top gap.
 */
package app.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FormError(modifier: Modifier = Modifier, text: String) {
    // The caller's modifier comes first in the chain, with this padding and width added after it.
    Text(
        text = text,
        modifier = modifier
            .padding(top = 2.dp)
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.bodySmall
    )
}
