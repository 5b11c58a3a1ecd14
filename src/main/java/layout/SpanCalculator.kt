/*
 * Works out the cross-axis cell sizes of a grid from a minimum cell size. It fits as many cells as
 * that minimum allows, at least one, and leaves the split of the space to SpanLayout.
 */
package layout

import kotlin.math.max
import unit.Density
import unit.Dp

internal interface SpanCalculator {
    fun calculateSpans(
        density: Density,
        availableSize: Int,
        spacing: Int,
    ): List<Int>

    class MinSizeSpanCalculator(
        private val minSize: Dp
    ) : SpanCalculator {

        init {
            // A zero or negative minimum would make the divisor depend only on the spacing, or be
            // zero, so construction throws IllegalArgumentException instead.
            require(minSize > Dp(0f)) {
                "Provided min size $minSize should be larger than zero."
            }
        }

        // Two calculators with the same minSize are equal and hash alike, so they can be compared
        // by value.
        override fun equals(other: Any?): Boolean = other is MinSizeSpanCalculator && minSize == other.minSize

        override fun hashCode(): Int = minSize.hashCode()

        override fun calculateSpans(
            density: Density,
            availableSize: Int,
            spacing: Int,
        ): List<Int> {
            // Adding spacing to availableSize counts one gap per cell, which makes up for there
            // being one fewer gap than cells. Example: minSize 100px, spacing 8, available 400:
            // (400 + 8) / 108 = 3 cells.
            val crossAxisMinSizeWithSpacingPx = with(density) { minSize.roundToPx() } + spacing
            // it's always at least 1, even when minSize is larger than availableSize
            val crossAxisCount =
                max((availableSize + spacing) / crossAxisMinSizeWithSpacingPx, 1)

            return SpanLayout.calculateCellsCrossAxisSizeImpl(
                availableSize,
                crossAxisCount,
                spacing
            )
        }
    }
}
