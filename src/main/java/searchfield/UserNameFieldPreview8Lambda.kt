/*
 * Renders the "User name or ID" text for the disabled, read-only filled section's icon slot.
 */
package searchfield

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object UserNameFieldPreview8Lambda {
    @Composable
    fun Content() {
        Text(
            text = "User name or ID"
        )
    }
}
