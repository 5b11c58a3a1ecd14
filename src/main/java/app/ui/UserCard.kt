/*
 * Renders a user as a column 110 dp wide, with a round avatar loaded from the user's avatar URL
 * above the centred name.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import models.entities.User
import coil.compose.rememberAsyncImagePainter
import theme.AppTheme

@Composable
fun UserCard(
    modifier: Modifier = Modifier,
    user: User
) {
    Column(
        modifier = modifier.width(110.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The avatarBackground colour fills the clipped circle until the async painter has an
        // image to draw. Crop scales the image to fill the 80 dp square before the circle clip, so
        // images that are not square are not letterboxed.
        Image(
            painter = rememberAsyncImagePainter(user.avatarUrl),
            contentDescription = "avatar",
            modifier = Modifier
                .size(80.dp)
                .clip(shape = CircleShape)
                .background(AppTheme.colors.avatarBackground),
            contentScale = ContentScale.Crop,
        )

        // A null fullName shows a dash. Long names wrap to at most three lines within the 110 dp
        // width and then end in an ellipsis.
        Text(
            user.fullName ?: "-",
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
