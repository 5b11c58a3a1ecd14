package app.ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

/**
 * Runs [action] when the last visible item of [lazyListState] is fewer than [threshold] items away from the end of the list.
 * @param lazyListState state of the tracked list
 * @param threshold number of remaining items below which the end counts as reached
 * @param action runs each time the end of the list becomes reached
 * */

@Composable
fun LazyColumnEndTracker(lazyListState: LazyListState, threshold: Int = 10, action: suspend () -> Unit) {
    // derivedStateOf only signals a change when the boolean flips, not on every scroll change.
    val isEndReached by remember { derivedStateOf { isLastItemVisible(lazyListState, threshold) } }

    // Keyed on the flag, so action runs once per false-to-true change, not repeatedly while it
    // stays true.
    LaunchedEffect(isEndReached) {
        if (isEndReached) action()
    }
}

private fun isLastItemVisible(lazyListState: LazyListState, threshold: Int) = lazyListState.layoutInfo.let {
    if (it.totalItemsCount > 0 && it.visibleItemsInfo.isNotEmpty()) {
        // With a count of 50 and a last index of 42, 49 - 42 = 7 < 10, so the result is true.
        it.totalItemsCount - 1 - it.visibleItemsInfo.last().index < threshold
    } else {
        false
    }
}
