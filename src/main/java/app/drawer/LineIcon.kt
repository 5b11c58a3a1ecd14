/*
 * Draws a square icon with one stroke from the bottom-left to the top-right corner. Both ends are
 * inset by the stroke width so the stroke is not clipped at the edges. A paint is built from the
 * stroke width, the color and an optional dash effect. A path is built as either a straight line
 * or a quadratic curve, and the path is drawn with that paint. All geometry uses the smaller
 * canvas dimension.
 */
package app.drawer

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlin.math.sqrt

@Composable
fun LineIcon(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 4.dp,
    color: Color = Color.White,
    curved: Boolean = false,
    dashed: Boolean = false
) {
    Canvas(
        modifier = Modifier.aspectRatio(1f)
            .then(modifier),
        onDraw = {
            // Dash interval: a quarter of the diagonal between the stroke insets
            val squareLength = (size.minDimension - strokeWidth.toPx() * 2) * sqrt(2f) / 4

            val strokePaint = Paint()
                .apply {
                    style = PaintingStyle.Stroke
                    this.strokeWidth = strokeWidth.toPx()
                    this.color = color
                    // The gap is half the dash, or two thirds of it when curved. For example, a 48
                    // px canvas with a 4 px stroke gives (48 - 8) * 1.414 / 4 ≈ 14.1 px dashes,
                    // with gaps of ≈ 7.1 px, or ≈ 9.4 px when curved.
                    pathEffect = if (dashed) PathEffect.dashPathEffect(
                        floatArrayOf(
                            squareLength,
                            squareLength / if (curved) 1.5f else 2f
                        )
                    ) else null
                }

            // Diagonal from bottom-left to top-right, optionally bent towards the top-left corner
            val path = Path()
                .apply {
                    moveTo(
                        strokeWidth.toPx(),
                        size.minDimension - strokeWidth.toPx()
                    )

                    // The control point sits one fifth of the size in from the top-left corner, so
                    // the curve bulges toward it. On a 48 px canvas that point is (9.6, 9.6).
                    if (curved) quadraticBezierTo(
                        size.minDimension / 5f,
                        size.minDimension / 5f,
                        size.minDimension - strokeWidth.toPx(),
                        strokeWidth.toPx()
                    )
                    else lineTo(
                        size.minDimension - strokeWidth.toPx(),
                        strokeWidth.toPx()
                    )
                }

            drawIntoCanvas {
                // Stroke style, width, color and dashes all come from strokePaint.
                it.drawPath(path, strokePaint)
            }
        }
    )
}
