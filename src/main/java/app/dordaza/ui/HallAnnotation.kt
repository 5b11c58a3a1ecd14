/*
 * Draws a rounded, clickable card showing a lowercased climbing-gym label above a hall name, with
 * an open icon at the right. The whole card and the icon button both call the same onClickOpenHall
 * callback, so tapping either one gives the same result.
 */
package app.dordaza.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppTheme
import tk.welbezo.R

@Composable
fun HallAnnotation(
    hallName: String,
    onClickOpenHall: () -> Unit,
) {
    // Modifier order matters here. The bottom padding comes first, so the space of PinSize plus 4
    // dp stays outside the clipped, coloured and clickable area. Clip comes before background, so
    // the surface colour follows the 16 dp corners.
    Box(
        modifier = Modifier
            .padding(bottom = PinSize + 4.dp)
            .widthIn(max = 220.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.surface)
            .clickable(onClick = onClickOpenHall)
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
        ) {
            // Weight 1 gives the text column all the width the icon leaves free. This keeps the
            // icon visible for long names within the 220 dp cap.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.climbing_gym).lowercase(),
                    color = AppTheme.colors.secondaryText,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(
                    text = hallName,
                    color = AppTheme.colors.primaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            IconButton(
                onClick = onClickOpenHall,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(36.dp)
                    .align(Alignment.CenterVertically),
                content = HallAnnotationComposables.HallAnnotationPreview,
            )
        }
    }
}
