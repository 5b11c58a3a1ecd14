/*
 * Moves content by fractions of the parent's maximum constraints and keeps its measured size: x =
 * 0.5 with maxWidth 400 shifts it 200 px.
 */
package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import kotlin.math.roundToInt

fun Modifier.offset(x: Float = 0f, y: Float = 0f) = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    layout(placeable.width, placeable.height) {
        placeable.place(
            x = (constraints.maxWidth * x).roundToInt(),
            y = (constraints.maxHeight * y).roundToInt()
        )
    }
}
