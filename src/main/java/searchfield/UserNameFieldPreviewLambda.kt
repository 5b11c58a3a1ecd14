/*
 * Renders the "User name or ID" text shown in the read-only filled section's icon slot.
 */
package searchfield

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object UserNameFieldPreviewLambda {
    @Composable
    fun Content() {
        Text(
            text = "User name or ID"
        )
    }
}
