/*
 * Draws a page indicator as a row of white circles, each centred in a fixed square slot, and
 * animates a circle's diameter whenever currentPage moves to or from it.
 */
package app.ui.indicator

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val dotSize = 9.dp
/**
 * Serves as the row height, the size of each slot and the diameter of the current page's dot.
 */
private val dotSpacing = 16.dp

/**
 * A row of dots, one per page; the dot of the current page animates to the larger size.
 */
@Composable
fun PageIndicator(modifier: Modifier = Modifier, pages: Int, currentPage: Int) {
    Row(modifier.height(dotSpacing), verticalAlignment = Alignment.CenterVertically) {
        // No dot is enlarged when currentPage is outside 0 until pages, and pages of 0 or less
        // draws nothing.
        repeat(pages) { page ->
            val sizeDp: Dp by animateDpAsState(
                targetValue = if (page == currentPage) dotSpacing else dotSize,
                label = "Animate dots in PageIndicator",
            )
            // Each slot is 16.dp plus 4.dp of padding on each side, so each page takes 24.dp; a
            // growing dot never shifts its neighbours.
            Box(Modifier.padding(horizontal = 4.dp).size(dotSpacing), contentAlignment = Alignment.Center) {
                Canvas(Modifier.size(sizeDp)) {
                    // With no radius given, drawCircle uses half the canvas's smaller side, so the
                    // circle fills sizeDp.
                    drawCircle(
                        color = Color.White,
                    )
                }
            }
        }
    }
}
