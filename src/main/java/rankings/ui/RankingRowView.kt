/*
 * Draws one 32dp ranking row as two stacked layers inside a Box. The back layer is a translucent
 * bar whose width is the row's progress fraction, with an amber segment at its right end for
 * today's share of the total. The front layer is a Row with the position, a round avatar, the
 * name, an optional gain and the rounded total. The logged user's row gets bold text, an accent
 * border and a higher zIndex.
 */
package rankings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import theme.ColorsProvider
import kotlin.math.roundToInt

@Composable
internal fun RankingRowView(modifier: Modifier = Modifier, state: RankingRowState) {
    // zIndex 1 for the logged user draws this row above its siblings in the parent layout, so its
    // border is not covered by a neighbour. The caller's modifier is chained after the fixed
    // height and background.
    Box(
        Modifier
            .fillMaxWidth()
            .height(32.dp)
            .background(ColorsProvider.colors.background)
            .zIndex(if (state.isLoggedUser) 1f else 0f)
            .then(modifier)
    ) {
        // progress is a fraction of the row width, so 0.5 fills half. The inner segment's fraction
        // is lastDaySum / totalSum, so totalSum 200 and lastDaySum 50 give 0.25 of the bar,
        // aligned to its end. The zero check keeps a 0/0 from reaching fillMaxWidth.
        Box(
            Modifier
                .fillMaxWidth(state.progress)
                .fillMaxHeight()
                .background(Color(0x34000000))
        ) {
            // Share of the last day's gain within the total rating, drawn at the end of the bar
            Box(
                Modifier
                    .fillMaxWidth(if (state.rating.totalSum > 0f) state.rating.lastDaySum / state.rating.totalSum else 0f)
                    .fillMaxHeight()
                    .background(Color(0x66FFAB00))
                    .align(Alignment.CenterEnd)
            )
        }
        // Declared after the bar, so its content paints on top. Only the logged user's row adds
        // the border; others pass a bare Modifier.
        Row(
            Modifier
                .fillMaxSize()
                .then(
                    if (state.isLoggedUser) {
                        Modifier.border(2.dp, ColorsProvider.colors.accent)
                    } else Modifier
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 40dp centred column keeps avatars and names lined up whatever the number
            // of digits.
            Text(
                (state.position).toString(),
                modifier = Modifier.width(40.dp),
                fontWeight = if (state.isLoggedUser) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            // The avatarBackground fill shows inside the clipped circle until an image is drawn
            // over it.
            AsyncImage(
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(ColorsProvider.colors.avatarBackground),
                model = (state.user.avatarUrl),
                contentDescription = "user avatar"
            )
            // weight(1f) gives the name all the space left over. The single line with ellipsis
            // keeps the numbers on the right visible. A null fullName shows as empty text.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 6.dp),
                text = (state.user.fullName ?: ""),
                fontWeight = if (state.isLoggedUser) FontWeight.Bold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            // The gain appears only when it is positive. %.0f rounds it, so 12.6 shows as "(+13)".
            if (state.rating.lastDaySum > 0) {
                Text(
                    "(+%.0f)".format(state.rating.lastDaySum),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // roundToInt rounds half up, so 199.5 shows 200. The total is bold only on rows that
            // also show a gain.
            Text(
                modifier = Modifier
                    .padding(start = 4.dp, end = 8.dp),
                text = (state.rating.totalSum.roundToInt()).toString(),
                fontWeight = if (state.rating.lastDaySum > 0) FontWeight.Bold else FontWeight.Normal,
                style = MaterialTheme.typography.bodyMedium)
        }
    }
}
