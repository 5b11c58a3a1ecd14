/*
 * Shows a user as a centered, full-width block: a large round avatar above their full name, with
 * bottom padding separating stacked cards.
 */
package app.moderation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.CircleAvatar
import models.entities.User

@Composable
fun UserPersonCard(
    user: User,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Drawn at 100 dp, leaving 16 dp between avatar and name.
        CircleAvatar(
            user.avatarUrl,
            Modifier.padding(top = 8.dp, bottom = 16.dp),
            100.dp,
        )
        // A null full name shows as empty text.
        Text(
            text = user.fullName.orEmpty(),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
