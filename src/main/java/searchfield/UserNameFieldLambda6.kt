/*
 * Renders the "User name or ID" text for the disabled empty field's icon slot.
 */
package searchfield

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object UserNameFieldLambda6 {
    @Composable
    fun Content() {
        Text(
            text = "User name or ID"
        )
    }
}
