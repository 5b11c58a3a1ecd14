/*
 * Lays out a titled section: a full-width flat card whose first child is the title text and whose
 * second is a column holding the caller's content, both inset 16dp at the sides.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * A [FlatCard] with a title above its content (the account and donation pages' sections).
 */
@Composable
fun ContentCard(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    FlatCard(modifier = modifier.fillMaxWidth()) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.titleMedium,
            color = AppTheme.colors.onSurface,
        )
        // The title's 8dp bottom padding and this column's missing top padding leave an 8dp gap
        // between title and content, while the content keeps 16dp below it.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            content = content,
        )
    }
}
