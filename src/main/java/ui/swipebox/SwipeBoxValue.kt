package ui.swipebox

import androidx.compose.runtime.staticCompositionLocalOf

/** The anchors of a SwipeBox: swiped toward the start, centred (closed), swiped toward the end. */
enum class SwipeBoxValue {
    Start,
    Center,
    End,
}

/**
 * The swipe boxes shown together: pressing one box closes the box that was pressed before it, so
 * at most one stays open.
 */
class SwipeBoxGroup {
    private var lastPressed: SwipeBoxSettler? = null

    fun onPress(settler: SwipeBoxSettler) {
        val previous = lastPressed
        if (previous != null && previous !== settler) {
            previous.settleToCenter()
        }
        lastPressed = settler
    }
}

/** The group of the swipe boxes in the current composition; one shared group unless provided. */
val LocalSwipeBoxGroup = staticCompositionLocalOf { SwipeBoxGroup() }
