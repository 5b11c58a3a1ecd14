/*
 * Follows one pointer per press and reports where it started, then how far it has moved from that
 * start on each move and on release. The press's first pointer is kept in lastItem, and later
 * events are matched to it by pointer id. Clearing lastItem on release lets the next press start a
 * new track.
 */
package app.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.collectUpdates(
    onStart: (Offset) -> Unit,
    onUpdate: (Offset) -> Unit,
    onEnd: (Offset) -> Unit
) {
    awaitEachGesture {
        // Holds the change from the press that began tracking; null means no pointer is being
        // followed, so Move and Release events are dropped.
        var lastItem: PointerInputChange? = null
        while (true) {
            val change = awaitPointerEvent()
            // Any other event type, such as Enter, Exit or Scroll, is ignored.
            when (change.type) {
                PointerEventType.Press -> {
                    // Extra fingers pressing while a pointer is tracked are ignored, so the origin
                    // stays fixed.
                    if (lastItem == null) {
                        val first = change.changes.first()
                        lastItem = first
                        onStart(first.position)
                    }
                }
                PointerEventType.Move -> {
                    val start = lastItem
                    if (start != null) {
                        val item = change.changes.firstOrNull { it.id == start.id }
                        if (item != null) {
                            // The offset is measured from the press point, not from the previous
                            // move: a press at (10,10) then a move to (25,4) reports (15,-6).
                            onUpdate(item.position - start.position)
                        }
                    }
                }
                PointerEventType.Release -> {
                    val start = lastItem
                    if (start != null) {
                        val item = change.changes.firstOrNull { it.id == start.id }
                        // Lifting another finger also raises Release, so tracking ends only once
                        // the tracked pointer itself is up.
                        if (item != null && !item.pressed) {
                            onEnd(item.position - start.position)
                            lastItem = null
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
