/*
 * Shows a more button that opens a dropdown menu, keeping the open flag in remembered Compose
 * state so it lasts across recompositions.
 */
package topappbar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.FlatDropdownMenu

@Composable
fun MoreDropDownButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable ColumnScope.(onDismiss: () -> Unit) -> Unit
) {
    val expanded = remember { mutableStateOf(false) }

    // The button only opens the menu, and closing comes from dismissal or the content's callback.
    MoreButton(enabled) { expanded.value = true }
    // The modifier goes to the menu, not the button, with a minimum width of 160 dp.
    FlatDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        modifier = modifier.defaultMinSize(minWidth = 160.dp),
    ) {
        // The content gets a callback that closes the menu.
        content { expanded.value = false }
    }
}
