/*
 * Lays out a user's avatar and full name in one vertically centered row. A single size choice sets
 * the avatar size, the gap after it and the name's text style together. The caller's modifier
 * applies only to the row itself.
 */
package app.moderation.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.CircleAvatar
import models.entities.User

@Composable
fun UserRow(
    user: User,
    modifier: Modifier = Modifier,
    size: AvatarSize = AvatarSize.Large,
) {
    // Each size picks three matching values; for example, Medium gives a 30 dp avatar, a 12 dp gap
    // and titleMedium text.
    val padding: Dp = when (size) {
        AvatarSize.Large -> 16.dp
        AvatarSize.Medium -> 12.dp
        AvatarSize.Small -> 8.dp
    }
    val avatarSize: Dp = when (size) {
        AvatarSize.Large -> 40.dp
        AvatarSize.Medium -> 30.dp
        AvatarSize.Small -> 20.dp
    }
    val typography: TextStyle = when (size) {
        AvatarSize.Large -> MaterialTheme.typography.titleLarge
        AvatarSize.Medium -> MaterialTheme.typography.titleMedium
        AvatarSize.Small -> MaterialTheme.typography.titleSmall
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircleAvatar(
            user.avatarUrl,
            size = avatarSize,
        )
        // Keeps the name from touching the avatar; the gap shrinks along with the avatar.
        Spacer(Modifier.width(padding))
        Text(
            text = user.fullName.orEmpty(),
            style = typography,
        )
    }
}
