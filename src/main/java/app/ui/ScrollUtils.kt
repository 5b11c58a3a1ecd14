package app.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

// Scrolls to the item at [index] and then shifts it to the middle of the viewport.
suspend fun LazyListState.scrollToItemCentered(index: Int) {
    // The first scroll lays the item out so its size can be read.
    scrollToItem(index)

    val containerSize =
        with(layoutInfo) { if (orientation == Orientation.Horizontal) viewportSize.width else viewportSize.height }
    val availableSpace = containerSize - layoutInfo.afterContentPadding - layoutInfo.beforeContentPadding
    // An item that is not in visibleItemsInfo (none is, in an empty viewport) stays where the first scroll put it.
    val itemSize = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }?.size ?: return

    // With 1000px available and a 200px item, the offset is -400, which centres it.
    val offset = -(availableSpace - itemSize) / 2
    scrollToItem(index, offset)
}

suspend fun waitOneSecond() {
    delay(1000L)
}
