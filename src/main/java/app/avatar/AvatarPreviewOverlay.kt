/*
 * Shows a dialog that previews the chosen avatar bitmap twice, once square and once cut to a
 * circle, with a button that confirms the upload. The dialog appears only while state.preview is
 * non-null. Dismissing it sends PreviewCancelled through dispatch, and the button sends
 * PreviewConfirmed, so the caller's state holder decides what happens next. The button's label
 * follows state.updateStatus, but the button can only be pressed in Initial, so no second confirm
 * can be sent while an upload runs or after it ends.
 */
package app.avatar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.resources2.ComposeResources
import app.resources2.StringResources
import app.ui.EmptyAlertDialog
import app.ui.progress.ProgressIndicator
import app.ui.progress.ProgressStyle
import coil3.compose.rememberAsyncImagePainter
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun AvatarPreviewOverlay(state: UpdateState, dispatch: (AvatarUpdaterIntent) -> Unit) {
    // Nothing is drawn while preview is null, and the same bitmap feeds both images below.
    state.preview?.let { bitmap ->
        EmptyAlertDialog(onDismissRequest = { dispatch(AvatarUpdaterIntent.PreviewCancelled) }) {
            // Square preview, with surfaceVariant filling any area the scaled image leaves
            // uncovered.
            Image(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(150.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                painter = rememberAsyncImagePainter(bitmap),
                contentDescription = "avatar",
            )
            Spacer(modifier = Modifier.size(16.dp))
            // clip comes before size and background, so the background is also cut to the circle,
            // showing the avatar as a round crop.
            Image(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clip(CircleShape)
                    .size(150.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                painter = rememberAsyncImagePainter(bitmap),
                contentDescription = "avatar",
            )
            Spacer(modifier = Modifier.size(16.dp))
            Button(
                modifier = Modifier.align(Alignment.End),
                onClick = { dispatch(AvatarUpdaterIntent.PreviewConfirmed) },
                enabled = state.updateStatus == AvatarUpdateState.Initial,
            ) {
                when (state.updateStatus) {
                    AvatarUpdateState.Initial -> Text(text = stringResource(StringResources.getUploadAvatar(ComposeResources.SecondResourceGroup)))
                    // Updating keeps the upload label and puts a small progress indicator before
                    // it.
                    AvatarUpdateState.Updating -> Row {
                        ProgressIndicator(style = ProgressStyle.Small)
                        Spacer(modifier = Modifier.size(8.dp))
                        Text(text = stringResource(StringResources.getUploadAvatar(ComposeResources.SecondResourceGroup)))
                    }
                    // Updated replaces the upload label with a done icon and the updated text.
                    AvatarUpdateState.Updated -> Row {
                        Icon(imageVector = Icons.Default.Done, contentDescription = "done")
                        Spacer(modifier = Modifier.size(8.dp))
                        Text(text = stringResource(StringResources.getUpdated(ComposeResources.SecondResourceGroup)))
                    }
                }
            }
        }
    }
}
