/*
 * Renders one compact list row for a top from a TopViewState: an author avatar, then a column with
 * the title and grade on one line and the author name plus status badges on the next. All
 * displayed data comes from the state object; the only interaction is the optional onAuthor
 * callback, fired by tapping the avatar. Badges are chosen by plain checks on the state, so fields
 * at false, null or zero simply drop their badge. The private badge helpers share one layout
 * pattern of a 16dp icon followed, where there is one, by a count.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.CircleAvatar
import app.util.withAlpha
import models.entities.User
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Comment
import theme.AppTheme

@Composable
fun topView(
    state: TopViewState,
    modifier: Modifier = Modifier,
    onAuthor: ((User) -> Unit)? = null,
) {
    // Finished tops get a tinted background, others stay transparent
    val alpha = if (state.finish != null) 0.4f else 0f
    Row(
        modifier
            .background(AppTheme.colors.accent.withAlpha(alpha))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = spacedBy(8.dp),
    ) {
        // The click is enabled only when both a callback and an author exist, so rows without
        // either do not react to taps; the null checks inside onClick repeat this so the lambda
        // can call onAuthor with a non-null User.
        CircleAvatar(
            url = state.author?.avatarUrl,
            modifier = Modifier
                .clip(CircleShape)
                .clickable(
                    enabled = onAuthor != null && state.author != null,
                    onClick = {
                        val author = state.author
                        if (author != null && onAuthor != null) {
                            onAuthor(author)
                        }
                    },
                ),
        )
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The weight of 1 gives the title all width the grade does not use, so a long
                // title is cut to one line with an ellipsis instead of pushing the grade out of
                // the row.
                Text(
                    text = state.title,
                    maxLines = 1,
                    fontSize = 18.sp,
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.onBackground,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = state.grade.label,
                    color = AppTheme.colors.tertiary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = spacedBy(8.dp),
            ) {
                // A missing author yields an empty string rather than skipping the Text, so the
                // weighted slot still fills the row and pushes the badges to its right end.
                Text(
                    text = state.author?.fullName ?: "",
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Badges appear in a fixed order: finish label, favorite, comments, finishes. The
                // count badges show only for positive counts, so commentsCount 3 shows "3" while 0
                // or a negative value shows nothing.
                if (state.finish != null) {
                    FinishLabel(state.finish)
                }
                if (state.favorite) {
                    favoriteBadge()
                }
                if (state.commentsCount > 0) {
                    commentsBadge(count = state.commentsCount)
                }
                if (state.finishesCount > 0) {
                    finishCountBadge(count = state.finishesCount)
                }
            }
        }
    }
}

/**
 * Heart icon with no count, tinted with the primary color.
 */
@Composable
private fun favoriteBadge(
    modifier: Modifier = Modifier,
) {
    Icon(
        imageVector = Icons.Default.Favorite,
        contentDescription = "Favorite",
        modifier = modifier.size(16.dp),
        tint = AppTheme.colors.primary
    )
}

/**
 * Comment icon and its count, 2dp apart and both in the primary color, vertically centred against
 * each other.
 */
@Composable
private fun commentsBadge(
    count: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = CenterVertically,
        horizontalArrangement = spacedBy(2.dp)
    ) {
        Icon(
            imageVector = Icons.Default.Comment,
            contentDescription = "Comments",
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.primary
        )
        Text(
            text = count.toString(),
            color = AppTheme.colors.primary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Same layout as commentsBadge but with a check icon, the tertiary color and a 14sp line height on
 * the number.
 */
@Composable
private fun finishCountBadge(
    count: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = CenterVertically,
        horizontalArrangement = spacedBy(2.dp)
    ) {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = "Finishes",
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.tertiary
        )
        Text(
            text = count.toString(),
            color = AppTheme.colors.tertiary,
            lineHeight = 14.sp,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
