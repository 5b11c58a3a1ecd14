/*
 * Renders one ban entry from a BanViewState. A weighted column shows the banned user's row. Under
 * it sits a line with the ban date, in the short format from LocalDateFormats, and the moderator's
 * small avatar row. A divider ends the outer row.
 */
package ban

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dateformat.LocalDateFormats
import app.dateformat.formatDate
import app.moderation.ui.UserRow
import app.moderation.ui.AvatarSize
import theme.AppTheme
import app.ui.components.AppDivider

@Composable
fun BanView(state: BanViewState) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The weight lets the column fill the width left over after the divider.
        Column(
            Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            UserRow(state.user)
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The weight on the date pushes the moderator row to the row's end.
                Text(
                    formatDate(LocalDateFormats.current.shortFormat, state.date),
                    Modifier.weight(1f),
                    color = AppTheme.colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Content inside that reads LocalContentColor gets the secondary text color.
                CompositionLocalProvider(LocalContentColor provides AppTheme.colors.textSecondary) {
                    UserRow(state.moderator, size = AvatarSize.Small)
                }
            }
        }
        AppDivider()
    }
}
