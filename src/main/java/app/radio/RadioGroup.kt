/*
 * Compose helpers for radio-button lists: RadioRowGroup stacks an optional caption above
 * caller-supplied content in a Column, and RadioRow draws one full-width selectable row. Selection
 * state is not kept here; callers pass selected and update it in onClick.
 */
package app.radio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RadioRow(modifier: Modifier = Modifier, selected: Boolean, text: String, onClick: () -> Unit) = Row(
    modifier.fillMaxWidth().clickable(onClick = onClick),
    verticalAlignment = Alignment.CenterVertically
) {

    RadioButton(selected = selected, onClick = onClick)
    Text(
        text,
        modifier = Modifier.padding(start = 8.dp),
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
fun RadioRowGroup(modifier: Modifier = Modifier, text: String? = null, content: @Composable ColumnScope.() -> Unit) =
    Column(modifier) {
        // When text is null, no caption is drawn and the content starts at the top of the column.
        if(text != null) {
            Text(
                text,
                Modifier.padding(start = 4.dp, end = 4.dp, bottom = 4.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        content()
    }
