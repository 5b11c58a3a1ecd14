/*
 * Small geometry helpers for Compose integer offsets, rectangles and image bitmaps.
 */
package app.avatar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt
import kotlin.math.sqrt
import androidx.compose.ui.graphics.ImageBitmap

/**
 * Euclidean length, with x widened to Double before multiplying, e.g. (3, 4) gives 9.0 + 16 = 25
 * and then 5.0.
 */
internal fun IntOffset.getVectorLength(): Double = sqrt(x.toDouble() * x + y * y)

/**
 * IntSize takes width first, then height.
 */
internal fun ImageBitmap.packSize(): IntSize = IntSize(width, height)

/**
 * Edges run clockwise on screen, and each one ends at the corner where the next one starts.
 */
internal fun IntRect.getEdgePairs(): Array<Pair<IntOffset, IntOffset>> {
    return arrayOf(
        topLeft to topRight,
        topRight to bottomRight,
        bottomRight to bottomLeft,
        bottomLeft to topLeft
    )
}

/**
 * Corners come in row order, not around the rectangle: first the top pair, then the bottom pair.
 */
internal fun IntRect.getCornerOffsets(): Array<IntOffset> {
    return arrayOf(
        topLeft,
        topRight,
        bottomLeft,
        bottomRight
    )
}

/**
 * Rounds each coordinate to the nearest integer, e.g. (2.5, -1.4) becomes (3, -1).
 */
internal fun Offset.toAnchorOffset(): IntOffset {
    return IntOffset(x.roundToInt(), y.roundToInt())
}
