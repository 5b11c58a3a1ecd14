/*
 * Draws one tappable row for a top: a round author avatar, the title over the uppercased author
 * name, and the grade with a heart under it for favorites. Every value comes from a
 * TopPreviewCardContent passed in. Colors come from ColorsProvider.current and MaterialTheme. Taps
 * are reported only through onClick.
 */
package topcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.rememberAsyncImagePainter

import color.surfaceTint

import theme.ColorsProvider

/**
 * The caller's modifier goes on the outer Surface, and onClick defaults to a no-op, so the row can
 * be shown without a handler.
 */
@Composable
fun TopRowView(
    modifier: Modifier = Modifier,
    content: TopPreviewCardContent,
    onClick: () -> Unit = {},
) {
    // The vertical 4 dp padding sits outside the rounded shape, so two rows stacked one after
    // another end up 8 dp apart.
    Surface(
        modifier = modifier
            .padding(vertical = 4.dp),
        shape = RoundedCornerShape(8.dp),
        // Finished tops get a half-tinted background
        color = ColorsProvider.current.containerBackgroundColor
            .surfaceTint(
                tint = ColorsProvider.current.containerPrimaryColor,
                alpha = if (content.isFinished) 1f / 2f else 0f
            ),
    ) {
        // The click handler is on the Row inside the Surface, so the 4 dp outer padding does not
        // react to taps while the full width of the card does.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = { onClick() }
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding comes before size, so the 40 dp circle sits in a 52 dp slot. Clip comes
            // before background, so the stroke-colored fill is round and shows wherever the
            // painter draws nothing.
            Image(
                painter = rememberAsyncImagePainter(model = content.authorAvatarUrl),
                contentDescription = "avatar",
                modifier = Modifier
                    .padding(all = 6.dp)
                    .size(size = 40.dp)
                    .clip(CircleShape)
                    .background(
                        color = ColorsProvider.current.containerStrokeColor,
                    ),
                contentScale = ContentScale.Crop,
            )
            // weight(1F) gives this column all the width that the avatar and grade columns leave,
            // which keeps the grade pinned to the end of the row.
            Column(
                modifier = Modifier.weight(1F),
            ) {
                Text(
                    text = content.topTitle,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // A null author name becomes empty text instead of the word null. Names are
                // uppercased, so "abc" is shown as "ABC".
                Text(
                    text = content.authorName?.uppercase() ?: "",
                    color = ColorsProvider.current.descriptiveColor,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // This column is as wide as the wider of the grade text, with its 8 dp side padding,
            // and the 20 dp heart.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The explicit 18 sp font size takes precedence over the size in titleMedium.
                Text(
                    text = content.grade,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = ColorsProvider.current.descriptiveColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The heart is only composed for favorites; other rows show the grade alone,
                // centered horizontally.
                if (content.isFavorite) {
                    Icon(
                        imageVector = Icons.Default.Favorite,
                        contentDescription = "Favorite",
                        modifier = Modifier.size(size = 20.dp),
                        tint = ColorsProvider.current.descriptiveColor,
                    )
                }
            }
        }
    }
}
