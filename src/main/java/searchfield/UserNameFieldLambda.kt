/*
 * Renders the "User name or ID" text that the empty editable field shows in its icon slot.
 */
package searchfield

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object UserNameFieldLambda {
    @Composable
    fun Content() {
        Text(
            text = "User name or ID"
        )
    }
}
