/*
 * Renders a list of comments followed by either an input row for writing a new comment or a
 * centered notice when commenting is off. All state is hoisted: the comments, the draft text and
 * the sending flag come from the caller. Every user action (typing, sending, deleting, tapping an
 * author's avatar) goes back through callbacks rather than being handled here. CommentsTab hands
 * those callbacks to CommentItem for each entry and to CommentInput for the draft.
 */
package app.ui.grades

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dateformat.LocalDateFormats
import app.dateformat.formatDate
import app.resources2.ComposeResources
import app.resources2.getSlot57
import app.resources2.getSlot58
import app.ui.components.CircleAvatar
import ui.state.TopCommentState
import models.entities.User as UserComponentState
import theme.AppTheme
import kotlinx.collections.immutable.ImmutableCollection
import org.jetbrains.compose.resources.stringResource

/**
 * The draft text field only changes if the caller feeds the new string from onCommentChange back
 * in as comment, because the field displays exactly the value it is given.
 */
@Composable
fun CommentsTab(
    enabled: Boolean,
    comments: ImmutableCollection<TopCommentState>,
    comment: String,
    isSending: Boolean,
    onCommentChange: (String) -> Unit,
    onCommentSend: (String) -> Unit,
    onCommentDelete: (TopCommentState) -> Unit,
    onUserClick: (UserComponentState) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (comments.isNotEmpty()) {
            // Inside this loop, comment is the list item and shadows the draft-text parameter of
            // the same name.
            for (comment in comments) {
                CommentItem(
                    comment = comment,
                    onCommentDelete = onCommentDelete,
                    onUserSelect = onUserClick,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        // When enabled is false the input row is not composed at all, so no draft can be typed or
        // sent.
        if (enabled) {
            CommentInput(
                enabled = true,
                comment = comment,
                onCommentChange = onCommentChange,
                onCommentSend = onCommentSend,
                isSending = isSending,
            )
        } else {
            // Shown instead of the input when commenting is not available
            Text(
                text = stringResource(ComposeResources.SecondResourceGroup.getSlot57),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = AppTheme.colors.secondaryText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
private fun CommentInput(
    enabled: Boolean,
    comment: String,
    isSending: Boolean,

    onCommentChange: (String) -> Unit,
    onCommentSend: (String) -> Unit,
) {
    // The send icon is active only for non-blank text, so a draft of only spaces or newlines
    // leaves it grey and unclickable. It does not need to check isSending, because the icon is not
    // shown while sending.
    val sendEnabled = enabled && comment.isNotBlank()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The field is locked while a send is in progress, so the draft cannot change between the
        // tap and the caller's response.
        TextField(
            value = comment,
            onValueChange = onCommentChange,
            modifier = Modifier.weight(1f),
            enabled = enabled && !isSending,
            placeholder = { Text(text = stringResource(ComposeResources.SecondResourceGroup.getSlot58)) },
        )
        // The spinner takes the icon's place at the same 24dp size, so the row keeps its layout
        // while sending.
        if (isSending) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
            )
        } else {
            val sendTint = if (sendEnabled) AppTheme.colors.accent else AppTheme.colors.secondaryText
            // A tap passes the current draft to onCommentSend. Clearing the field afterwards is
            // left to the caller through the comment parameter.
            Icon(
                painter = rememberVectorPainter(Icons.AutoMirrored.Filled.Send),
                contentDescription = "Send",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(enabled = sendEnabled) { onCommentSend(comment) },
                tint = sendTint,
            )
        }
    }
}

/**
 * Lays out one comment as an avatar beside a column of author name, optional delete icon, text and
 * creation date.
 */
@Composable
private fun CommentItem(
    comment: TopCommentState,
    onCommentDelete: (TopCommentState) -> Unit,
    onUserSelect: (UserComponentState) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Tapping the avatar reports the whole author object through onUserSelect.
        CircleAvatar(
            url = comment.author.avatarUrl,
            modifier = Modifier.clickable { onUserSelect(comment.author) },
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null fullName shows as an empty line. The weight makes the name take the spare
                // width, which keeps the delete icon at the row's end.
                Text(
                    text = comment.author.fullName ?: "",
                    modifier = Modifier.weight(1f),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Whether a comment can be deleted is decided by its state object. The click sends
                // the whole comment back to the caller.
                if (comment.deleteEnabled) {
                    Icon(
                        painter = rememberVectorPainter(Icons.Filled.Delete),
                        contentDescription = "Delete",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable { onCommentDelete(comment) },
                        tint = AppTheme.colors.secondaryText,
                    )
                }
            }
            Text(
                text = comment.text,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The creation time uses the short date format supplied by LocalDateFormats in the
            // current composition.
            Text(
                text = formatDate(LocalDateFormats.current.shortFormat, comment.createTime),
                color = AppTheme.colors.secondaryText,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
