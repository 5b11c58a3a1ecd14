/*
 * Draws one clickable row per user in a full-width column spaced 8dp apart; each row is the user's
 * avatar followed by their full name, and a click hands that row's User to onUserClick.
 */
package app.ui.grades

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.CircleAvatar
import kotlinx.collections.immutable.ImmutableCollection
import models.entities.User

/**
 * The users who finished the top, in collection order; tapping one opens their profile.
 */
@Composable
fun FinishersTab(
    users: ImmutableCollection<User>,
    onUserClick: (User) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A plain loop rather than a lazy list composes every row at once, so a long collection is
        // laid out in full; an empty collection draws nothing.
        for (user in users) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onUserClick(user) },
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircleAvatar(url = user.avatarUrl)
                // A null fullName shows as an empty string, leaving only the avatar in the row.
                Text(
                    text = user.fullName ?: "",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
