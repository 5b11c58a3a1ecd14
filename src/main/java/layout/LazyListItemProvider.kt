/*
 * Adapts a LazyListState to LazyListScrollInfo, answering item count, first visible index and
 * scroll requests from the state and its current layout info. For a visible item, offsetOf reads
 * the item's laid-out offset on the main axis. For an item off screen, it estimates the offset
 * from the average lane size and the distance to the anchor index.
 */
package layout

import gestures.Orientation
import gestures.ScrollScope
import scrolling.LazyListScrollInfo

class LazyListItemProvider(private val state: LazyListState): LazyListScrollInfo {
    /**
     * Returns the average lane size: the largest item size of each visible lane,
     * averaged over all lanes, plus the content padding.
     */
    private fun LazyListLayoutInfo.averageLaneSize(): Int {
        val isVertical = orientation == Orientation.Vertical
        val items = visibleItems

        fun laneIndexOf(itemIndex: Int): Int =
            if (isVertical) items[itemIndex].rowIndex() else items[itemIndex].columnIndex()

        var laneSizesSum = 0
        var laneCount = 0
        var itemIndex = 0
        while (itemIndex < items.size) {
            val lane = laneIndexOf(itemIndex)
            // Items whose lane index is -1 belong to no lane; they are skipped and add nothing to
            // the sum or the count.
            val isNewLane = lane != -1
            if (!isNewLane) {
                itemIndex++
                continue
            }

            var laneSize = 0
            // Only adjacent items with the same lane index are grouped. A lane index that appears
            // again later, after a different one, is counted as a separate lane.
            while (itemIndex < items.size && laneIndexOf(itemIndex) == lane) {
                laneSize = maxOf(
                    laneSize,
                    if (isVertical) items[itemIndex].size().height else items[itemIndex].size().width
                )
                itemIndex++
            }
            laneSizesSum += laneSize
            laneCount++
        }

        // maxOf avoids dividing by zero when no lane was found, and the result is then just
        // contentPadding. Example: rows 0, 0, 1 with heights 40, 60, 50 give lane sizes 60 and 50,
        // and (60 + 50) / 2 = 55, plus contentPadding.
        return laneSizesSum / maxOf(laneCount, 1) + contentPadding
    }

    override fun itemCount(): Int {
        return state.layoutInfo.totalItemCount()
    }

    override fun firstVisibleIndex(): Int {
        // Returns 0 when nothing is visible.
        return state.layoutInfo.visibleItems.firstOrNull()?.index ?: 0
    }

    override fun scrollToItem(scope: ScrollScope, index: Int, offset: Int){
        state.scrollToItem(index, offset, true)
    }

    override suspend fun scroll(block: suspend ScrollScope.() -> Unit){
        state.scroll(block = block)
    }

    override fun viewportStartOffset(): Int {
        return state.viewportStartOffset()
    }

    override fun offsetOf(index: Int): Float {
        val layoutInfo = state.layoutInfo
        // With no visible items there is nothing to measure or average, so the offset is 0.
        if (layoutInfo.visibleItems.isEmpty()){
            return 0f
        }
        val item = layoutInfo.visibleItems.find {
            it.index == index
        }
        return if (item == null) {
            val lanes = state.laneCount()
            val averageLaneSpace = layoutInfo.averageLaneSize()

            // Adding lanes - 1 in the direction of travel makes the integer division round the
            // lane distance away from zero. Example: with 3 lanes and anchor 10, index 17 gives
            // step 9 and 9 / 3 = 3 lanes ahead. Index 4 gives step -8 and -8 / 3 = -2 lanes back.
            // The estimate is that lane count times the average lane size, minus the viewport
            // start offset.
            val direction = if (index < anchorIndex()) -1 else 1
            val stride = (lanes - 1) * direction
            val step = index - anchorIndex() + stride
            (((averageLaneSpace) * (step / lanes)).toFloat() - viewportStartOffset())
        } else {
            when (layoutInfo.orientation) {
                // Vertical lists use the y offset, and every other orientation uses x.
                Orientation.Vertical -> item.offset().y.toFloat()
                else -> item.offset().x.toFloat()
            }
        }
    }

    override fun anchorIndex(): Int {
        return state.pinnedIndex()
    }
}
