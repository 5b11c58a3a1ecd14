/*
 * Renders one finish entry as a column: its creation date in the short format, right-aligned,
 * above the top view built from the same state. Clicking anywhere in the column calls
 * onAuthorClick, while appDeclaration goes only to the top view.
 */
package app.climbs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dateformat.LocalDateFormats
import app.dateformat.formatDate
import app.ui.topView
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import theme.AppTheme

@Composable
fun FinishView(
    modifier: Modifier = Modifier,
    state: FinishViewState,
    appDeclaration: ((Any?) -> Unit)?,
    onAuthorClick: () -> Unit = { }
) {
    // Clickable comes before the caller's modifier, so any padding or size from the caller sits
    // inside the clickable area.
    Column(
        modifier = Modifier
            .clickable(
                onClick = onAuthorClick
            )
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = formatDate(
                LocalDateFormats.current.shortFormat,
                state.createTime
            ),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography
                .bodySmall
        )

        // A null appDeclaration is passed through unchanged as onAuthor.
        topView(
            state = state.topViewState,
            onAuthor = appDeclaration
        )
    }
}
