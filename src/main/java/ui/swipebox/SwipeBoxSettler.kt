/*
 * Lets non-suspending callers, such as click handlers, move an anchored swipe box by launching its
 * animation in the given scope.
 */
package ui.swipebox

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo

@OptIn(ExperimentalFoundationApi::class)
class SwipeBoxSettler(
    private val scope: CoroutineScope,
    private val anchoredDraggableState: AnchoredDraggableState<SwipeBoxValue>
) {
    // Moves the swipe box back to its centre anchor.
    fun settleToCenter() {
        // Returns before the animation ends; the animation stops if scope is cancelled.
        scope.launch {
            anchoredDraggableState.animateTo(SwipeBoxValue.Center)
        }
    }
}
