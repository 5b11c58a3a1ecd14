package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.preview.painterResourcePreviewable
import app.resources2.ComposeResources
import app.resources2.ic_question
import coil3.compose.AsyncImage
import theme.AppTheme

/**
 * A round avatar loaded from [url] (the Kotlin form of CircleAvatarKt.java, which stays out of the
 * build). The question-mark drawable stands in while loading and when the image fails.
 */
@Composable
fun CircleAvatar(
    url: String?,
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
) {
    // Placeholder and error image come from the same drawable.
    val placeholder = painterResourcePreviewable(ComposeResources.ReservedResourceGroup.ic_question)
    val error = painterResourcePreviewable(ComposeResources.ReservedResourceGroup.ic_question)
    AsyncImage(
        url,
        "Avatar",
        modifier
            .size(size)
            .clip(CircleShape)
            .background(AppTheme.colors.avatarBackground),
        placeholder = placeholder,
        error = error,
        contentScale = ContentScale.Crop,
    )
}
