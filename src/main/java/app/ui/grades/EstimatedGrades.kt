/*
 * Draws a horizontal bar chart of how many estimates fall on each grade, or shows a hint text when
 * there is nothing to plot. EstimatedTab picks between the two. EstimatedGraph narrows the
 * possible grades to the estimated range plus one neighbour on each side. It measures those labels
 * when its inputs change and draws one 20dp row per grade, with a bar whose length is proportional
 * to that grade's count. A final row below the bars holds the count scale: 0 at the axis, the
 * largest count at the right edge, and a halfway mark when counts exceed 10.
 */
package app.ui.grades

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import app.resources2.ComposeResources
import app.resources2.getSlot60
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.jetbrains.compose.resources.stringResource
import ui.state.GradeLabel
import theme.ColorsProvider
import androidx.compose.ui.graphics.StrokeCap

private val axisPadding: Dp = 4.dp
private val barSpacing: Dp = 20.dp
/**
 * Applied as the line height of the label style, so graphHeight below subtracts this amount from
 * the canvas height.
 */
private val labelFontSize: TextUnit = 20.sp
/**
 * Serves as the bar thickness: each bar takes 12dp of its 20dp row, leaving 8dp of gap between
 * neighbouring bars.
 */
private val gridStrokeWidth: Dp = 12.dp
private val bottomPadding: Dp = 4.dp

@Composable
private fun EstimatedGraph(
    estimatedGrades: ImmutableList<GradeLabel>,
    possibleGrades: ImmutableList<GradeLabel>,
    modifier: Modifier = Modifier
) {
    val axisColor = ColorsProvider.current.divider
    val barColor = ColorsProvider.current.accent
    // The cache size follows the number of estimates; the same measurer also lays out the
    // count-scale labels inside the Canvas.
    val textMeasurer = rememberTextMeasurer(estimatedGrades.size)
    val labelStyle = MaterialTheme.typography.labelMedium
    val textStyle = labelStyle.copy(color = ColorsProvider.current.labelText, lineHeight = labelFontSize)
    // Possible grades from one below the lowest to one above the highest estimate,
    // each paired with the number of estimates it received
    val labels = remember(estimatedGrades, possibleGrades) {
        val highestGrade = estimatedGrades.maxByOrNull { it.grade }
        val lowestGrade = estimatedGrades.minByOrNull { it.grade }
        // Example: with ten possible grades, the lowest estimate at index 3 and the highest at
        // index 5 give subList(2, 7), which is five rows. At either end of the list the clamps
        // keep the range within bounds.
        if (highestGrade != null && lowestGrade != null) {
            (possibleGrades.subList(maxOf(possibleGrades.indexOf(lowestGrade) - 1, 0), minOf(possibleGrades.indexOf(highestGrade) + 2, possibleGrades.size)).sortedBy { it.grade }
                .map { textMeasurer.measure(text = it.label, style = textStyle) to estimatedGrades.count { g -> g.grade == it.grade } }).toImmutableList()
        } else
            persistentListOf<Pair<TextLayoutResult, Int>>()
    }
    val maxCount = remember(labels) { labels.maxOfOrNull { it.second } ?: 0 }
    // The widest label in pixels decides where the vertical axis and every bar start.
    val maxWidth = remember(labels) { labels.maxOfOrNull { it.first.size.width } ?: 0 }
    // One row per grade plus one extra row for the count scale, so five grades give a height of 6
    // × 20dp = 120dp.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height((labels.size + 1) * barSpacing)
    ) {
        val barOffsetPx = (maxWidth + axisPadding.toPx())
        val maxWidthPx = size.width
        // Where a count ends along the bars: 0 at the axis, maxCount at the right edge.
        fun countOffsetPx(count: Int) = barOffsetPx + (maxWidthPx - barOffsetPx) / maxCount * count
        // Row i spans from i × barSpacing to (i + 1) × barSpacing. Its label sits at the row's top
        // left and its bar is centred vertically in the row.
        labels.forEachIndexed { index, (result, count) ->
            val alignedOffset = index * barSpacing.toPx()
            drawText(
                result,
                topLeft = Offset(0f, alignedOffset)
            )
            // A zero count would give a bar of no length, so the end is pushed at least 3dp past
            // the axis to keep a visible stub. Butt caps stop the bar from extending past its
            // computed end by half the stroke width.
            drawLine(
                color = barColor,
                start = Offset(barOffsetPx, alignedOffset + barSpacing.toPx() / 2),
                end = Offset(
                    countOffsetPx(count).coerceAtLeast(barOffsetPx + 3.dp.toPx()),
                    alignedOffset + barSpacing.toPx() / 2
                ),
                strokeWidth = gridStrokeWidth.toPx(),
                cap = StrokeCap.Butt
            )
        }
        // Vertical lines stop one line height (20sp) plus bottomPadding above the bottom edge, so
        // they do not run into the scale labels.
        val graphHeight = size.height - textStyle.lineHeight.toPx()
        drawLine(
            color = axisColor,
            start = Offset(barOffsetPx, 0f),
            end = Offset(barOffsetPx, graphHeight - bottomPadding.toPx()),
            strokeWidth = 1.dp.toPx(),
        )
        // The horizontal axis sits at the top of the reserved last row, separating the bars from
        // the scale.
        drawLine(
            color = axisColor,
            start = Offset(0f, size.height - barSpacing.toPx()),
            end = Offset(maxWidthPx, size.height - barSpacing.toPx()),
            strokeWidth = 1.dp.toPx(),
        )
        // Centred on the vertical axis and placed fontSize above the bottom edge, as are the other
        // scale labels.
        val zeroLabel = textMeasurer.measure(text = "0", style = textStyle)
        drawText(
            zeroLabel,
            topLeft = Offset(barOffsetPx - zeroLabel.size.width / 2, size.height - textStyle.fontSize.toPx())
        )
        // The middle gridline appears only when the count exceeds 10. Integer halving floors the
        // value, so a count of 15 puts a "7" line at 7/15 of the bar width.
        if (maxCount > 10) {
            val halfCount = maxCount / 2
            val halfCountLabel = textMeasurer.measure(text = "$halfCount", style = textStyle)
            val halfCountOffsetPx = countOffsetPx(halfCount)
            drawLine(
                color = axisColor,
                start = Offset(halfCountOffsetPx, 0f),
                end = Offset(halfCountOffsetPx, graphHeight - bottomPadding.toPx()),
                strokeWidth = 1.dp.toPx(),
            )
            drawText(
                halfCountLabel,
                topLeft = Offset(
                    halfCountOffsetPx - halfCountLabel.size.width / 2,
                    size.height - textStyle.fontSize.toPx()
                )
            )
        }
        // Right-aligned to the canvas edge, which matches countOffsetPx(maxCount), since that
        // lands at size.width.
        val maxCountLabel = textMeasurer.measure(text = "$maxCount", style = textStyle)
        drawText(
            maxCountLabel,
            topLeft = Offset(maxWidthPx - maxCountLabel.size.width, size.height - textStyle.fontSize.toPx())
        )
    }
}

@Composable
fun EstimatedTab(
    estimatedGrades: ImmutableList<GradeLabel>,
    possibleGrades: ImmutableList<GradeLabel>,
    modifier: Modifier = Modifier
) = Box(
    modifier = modifier.fillMaxWidth()
) {
    // When either list is empty there is nothing to plot, so a hint string is shown instead of the
    // graph.
    if (estimatedGrades.isEmpty() || possibleGrades.isEmpty()) {
        val label = stringResource(ComposeResources.SecondResourceGroup.getSlot60)
        Text(
            label, modifier = Modifier
                .padding(vertical = 16.dp)
                .align(Alignment.Center),
            color = ColorsProvider.current.hintText,
            style = MaterialTheme.typography.bodyMedium,
        )
    } else {
        EstimatedGraph(estimatedGrades, possibleGrades)
    }
}
