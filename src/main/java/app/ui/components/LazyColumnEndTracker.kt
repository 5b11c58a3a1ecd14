package app.ui.components

import a1.a0_2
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
fun LazyColumnEndTracker(lazyListState: a0_2, threshold: Int = 10, action: suspend () -> Unit) {
    // derivedStateOf only signals a change when the boolean flips, not on every scroll change.
    val isEndReached by remember { derivedStateOf { isLastItemVisible(lazyListState, threshold) } }

    // Keyed on the flag, so action runs once per false-to-true change, not repeatedly while it
    // stays true.
    LaunchedEffect(isEndReached) {
        if (isEndReached) action()
    }
}

private fun isLastItemVisible(lazyListState: a0_2, threshold: Int) = lazyListState.x().let {
    if (it.i() > 0) {
        // With a count of 50 and a last index of 42, 49 - 42 = 7 < 10, so the result is true.
        it.i() - 1 - it.l().last().index < threshold
    } else {
        false
    }
}
