/*
 * Shows one line of small hint text in the app theme's secondary text color, full width, set 2dp
 * below whatever sits above it.
 */
package app.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun FormHint(text: String, modifier: Modifier = Modifier) {
    // Here the width is set before the top padding, the reverse of the error label; both still
    // follow the caller's modifier.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 2.dp),
        color = AppTheme.colors.secondaryText,
        style = MaterialTheme.typography.bodySmall
    )
}
