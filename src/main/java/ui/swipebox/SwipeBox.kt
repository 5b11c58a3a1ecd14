/*
 * Lays out a horizontally swipeable row in which the main content sits on top of optional side
 * contents and is shifted by an anchored drag state. Dragging right uncovers the left content, and
 * dragging left uncovers the right content. All three anchors start at 0, and each side box moves
 * its Start or End anchor to its own measured width once it is laid out. The main content's
 * measured height flows back into the side boxes so they match it. One SwipeBoxSettler, built on
 * the shared scope and drag state, is handed to both side contents and to the surrounding group,
 * which hears of every press.
 */
package ui.swipebox

import androidx.compose.animation.core.spring
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * A release must pass this fixed drag distance, converted to pixels, to move on to the next
 * anchor, whatever the distance between anchors; at density 2.0 it is 80 px.
 */
private const val POSITIONAL_THRESHOLD_DP = 40

/**
 * A release faster than this moves to the next anchor regardless of distance; at density 2.0 it is
 * 250 px per second.
 */
private const val VELOCITY_THRESHOLD_DP = 125

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SwipeBox(
    modifier: Modifier = Modifier,
    leftContent: (@Composable (SwipeBoxSettler) -> Unit)? = null,
    rightContent: (@Composable (SwipeBoxSettler) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // Remembered without keys, so the state and its starting anchor set are built once from
    // whether each side content was present at first composition; afterwards only positions
    // change, through the size callbacks below.
    val swipeState = remember {
        AnchoredDraggableState(
            initialValue = SwipeBoxValue.Center,
            anchors = DraggableAnchors {
                if (rightContent != null) SwipeBoxValue.Start at 0f
                SwipeBoxValue.Center at 0f
                if (leftContent != null) SwipeBoxValue.End at 0f
            },
            positionalThreshold = { with(density) { POSITIONAL_THRESHOLD_DP.dp.toPx() } },
            velocityThreshold = { with(density) { VELOCITY_THRESHOLD_DP.dp.toPx() } },
            snapAnimationSpec = spring(),
            decayAnimationSpec = splineBasedDecay(density),
        )
    }
    val scope = rememberCoroutineScope()
    // Created once and shared by both side contents and the group, so all of them drive the same
    // drag state.
    val settler = remember { SwipeBoxSettler(scope, swipeState) }
    // Height of the main content in dp, used to size the side contents
    var measuredHeight by remember { mutableIntStateOf(1) }
    val swipeBoxGroup = LocalSwipeBoxGroup.current

    // Dragging right reveals the left content, up to its measured width
    fun updateRightDragAnchors(size: IntSize) {
        swipeState.updateAnchors(
            DraggableAnchors {
                if (rightContent != null)
                    SwipeBoxValue.Start at swipeState.anchors.positionOf(SwipeBoxValue.Start)
                SwipeBoxValue.Center at swipeState.anchors.positionOf(SwipeBoxValue.Center)
                // End takes the left content's width, so a 96 px wide left content lets the main
                // content slide to x = 96; Start and Center are copied so an earlier update from
                // the right side is kept.
                SwipeBoxValue.End at size.width.toFloat()
            },
        )
    }

    // Dragging left reveals the right content, up to its measured width
    fun updateLeftDragAnchors(size: IntSize) {
        swipeState.updateAnchors(
            DraggableAnchors {
                // Negative, so the main content slides left by the right content's width, for
                // example to x = -120 for a 120 px wide right content.
                SwipeBoxValue.Start at -size.width.toFloat()
                SwipeBoxValue.Center at swipeState.anchors.positionOf(SwipeBoxValue.Center)
                if (leftContent != null)
                    SwipeBoxValue.End at swipeState.anchors.positionOf(SwipeBoxValue.End)
            },
        )
    }

    fun settleSwipeBox() {
        scope.launch {
            val anchors = swipeState.anchors
            // Start exists only when rightContent is given, so a box with both sides opens to the
            // left, uncovering the right content.
            if (anchors.hasAnchorFor(SwipeBoxValue.Start)) {
                swipeState.animateTo(SwipeBoxValue.Start)
            } else if (anchors.hasAnchorFor(SwipeBoxValue.End)) {
                swipeState.animateTo(SwipeBoxValue.End)
            }
        }
    }

    fun resetSwipe() {
        settler.settleToCenter()
    }

    Box(modifier = modifier) {
        if (leftContent != null) {
            Box(
                modifier = Modifier
                    .height(measuredHeight.dp)
                    .align(Alignment.CenterStart)
                    .onSizeChanged { updateRightDragAnchors(it) },
            ) {
                leftContent(settler)
            }
        }
        // The right side is composed only while the measured height is positive.
        if (rightContent != null && measuredHeight > 0) {
            Box(
                modifier = Modifier
                    .height(measuredHeight.dp)
                    .align(Alignment.CenterEnd)
                    .onSizeChanged { updateLeftDragAnchors(it) },
            ) {
                rightContent(settler)
            }
        }
        val swipeModifier = Modifier
            .offset {
                IntOffset(
                    x = swipeState.requireOffset().toInt(),
                    y = 0,
                )
            }
            .anchoredDraggable(swipeState, Orientation.Horizontal)
            .background(MaterialTheme.colorScheme.surface)
        // While swiped open a click closes the box; otherwise a long click opens it
        val clickModifier = if (swipeState.currentValue != SwipeBoxValue.Center) {
            // No indication is shown for this closing tap, and the interaction source is
            // remembered only while this branch is composed.
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { resetSwipe() },
            )
        } else if (onClick != null) {
            // A long click to open is offered only when an onClick is given.
            Modifier.combinedClickable(
                onLongClick = { settleSwipeBox() },
                onClick = onClick,
            )
        } else {
            Modifier
        }
        // Composed last, so it draws over the side contents, and its surface background hides them
        // while at Center; its height is taken in pixels, divided by density and rounded, so 120
        // px at density 2.5 gives 48 dp.
        Box(
            modifier = swipeModifier
                .then(clickModifier)
                .onSizeChanged { measuredHeight = (it.height / density.density).roundToInt() }
                .pointerInput(Unit) {
                    // Reports every press on the content to the surrounding group
                    awaitPointerEventScope {
                        // Runs as long as the modifier stays attached; it only reads events and
                        // consumes none, so dragging and clicking on the same box still receive
                        // them.
                        while (true) {
                            val event = awaitPointerEvent()
                            if (event.type == PointerEventType.Press) {
                                // Only presses are reported, not moves or releases, and this box's
                                // settler is passed so the group can act on it.
                                swipeBoxGroup.onPress(settler)
                            }
                        }
                    }
                },
        ) {
            content()
        }
    }
}
