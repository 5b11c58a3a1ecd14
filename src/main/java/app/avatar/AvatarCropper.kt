package app.avatar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** Smallest side of the selection square, in pixels. */
private const val MIN_SELECTION = 48

/** How near a corner a touch must start to drag that corner, in pixels. */
private const val HANDLE_RADIUS = 48.0

/**
 * The crop step of the avatar editor: the picture fitted into the screen with a square selection
 * over it. The selection's corners resize it and its inside moves it, always within the picture.
 * Done reports the picture's on-screen rectangle and the selection, both in screen pixels.
 */
@Composable
internal fun AvatarCropper(state: UpdateState, onDone: (imageRect: IntRect, selection: IntRect) -> Unit) {
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        val bitmap = state.imageBitmap
        if (!state.initialized || bitmap == null) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        } else {
            BoxWithConstraints(Modifier.fillMaxSize()) {
                val imageRect = fitInto(bitmap, IntSize(constraints.maxWidth, constraints.maxHeight))
                var selection by remember(imageRect) { mutableStateOf(initialSelection(imageRect)) }
                var handle by remember { mutableStateOf<DragHandle?>(null) }
                val density = LocalDensity.current
                with(density) {
                    Image(
                        bitmap = bitmap,
                        contentDescription = "avatar source",
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier
                            .padding(start = imageRect.left.toDp(), top = imageRect.top.toDp())
                            .size(imageRect.width.toDp(), imageRect.height.toDp()),
                    )
                }
                Canvas(
                    Modifier
                        .fillMaxSize()
                        .pointerInput(imageRect) {
                            detectDragGestures(
                                onDragStart = { start -> handle = handleAt(selection, start.toAnchorOffset()) },
                                onDragEnd = { handle = null },
                                onDragCancel = { handle = null },
                                onDrag = { change, amount ->
                                    change.consume()
                                    val current = handle ?: return@detectDragGestures
                                    selection = dragSelection(selection, current, amount.toAnchorOffset(), imageRect)
                                },
                            )
                        },
                ) {
                    val topLeft = Offset(selection.left.toFloat(), selection.top.toFloat())
                    val size = Size(selection.width.toFloat(), selection.height.toFloat())
                    // Dim everything outside the selection.
                    clipRect(topLeft.x, topLeft.y, topLeft.x + size.width, topLeft.y + size.height, ClipOp.Difference) {
                        drawRect(Color.Black.copy(alpha = 0.6f))
                    }
                    drawRect(Color.White, topLeft, size, style = Stroke(width = 2.dp.toPx()))
                    selection.getCornerOffsets().forEach { corner ->
                        drawCircle(Color.White, radius = 8.dp.toPx(), center = Offset(corner.x.toFloat(), corner.y.toFloat()))
                    }
                }
                Button(
                    onClick = { onDone(imageRect, selection) },
                    modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
                    content = AvatarUpdateSingletons.doneButtonContent,
                )
            }
        }
    }
}

/** Where the bitmap shows when fitted, centred, into a container of the given size. */
private fun fitInto(bitmap: ImageBitmap, container: IntSize): IntRect {
    val size = bitmap.packSize()
    val scale = min(container.width.toFloat() / size.width, container.height.toFloat() / size.height)
    val width = (size.width * scale).roundToInt()
    val height = (size.height * scale).roundToInt()
    val left = (container.width - width) / 2
    val top = (container.height - height) / 2
    return IntRect(left, top, left + width, top + height)
}

/** A centred square over four fifths of the picture's shorter side. */
private fun initialSelection(image: IntRect): IntRect {
    val side = (min(image.width, image.height) * 0.8f).roundToInt()
    val left = image.center.x - side / 2
    val top = image.center.y - side / 2
    return IntRect(left, top, left + side, top + side)
}

/** The corner nearest the touch within reach, else the whole square when the touch is inside it. */
private fun handleAt(selection: IntRect, touch: IntOffset): DragHandle? {
    val corners = selection.getCornerOffsets()
    val nearest = corners.indices.minByOrNull { (corners[it] - touch).getVectorLength() }
    if (nearest != null && (corners[nearest] - touch).getVectorLength() <= HANDLE_RADIUS) {
        // getCornerOffsets gives top left, top right, bottom left, bottom right.
        return arrayOf(DragHandle.DragTopLeft, DragHandle.DragTopRight, DragHandle.DragBottomLeft, DragHandle.DragBottomRight)[nearest]
    }
    return if (selection.contains(touch)) DragHandle.DragWholeSquare else null
}

/** The selection after a drag of one handle by delta, kept square and inside the picture. */
private fun dragSelection(selection: IntRect, handle: DragHandle, delta: IntOffset, image: IntRect): IntRect {
    if (handle == DragHandle.DragWholeSquare) {
        val dx = delta.x.coerceIn(image.left - selection.left, image.right - selection.right)
        val dy = delta.y.coerceIn(image.top - selection.top, image.bottom - selection.bottom)
        return selection.translate(dx, dy)
    }
    // The opposite corner stays put; the side follows the larger movement of the dragged corner.
    val leftEdge = handle == DragHandle.DragTopLeft || handle == DragHandle.DragBottomLeft
    val topEdge = handle == DragHandle.DragTopLeft || handle == DragHandle.DragTopRight
    val growX = if (leftEdge) -delta.x else delta.x
    val growY = if (topEdge) -delta.y else delta.y
    val grow = if (abs(growX) > abs(growY)) growX else growY
    val anchorX = if (leftEdge) selection.right else selection.left
    val anchorY = if (topEdge) selection.bottom else selection.top
    val roomX = if (leftEdge) anchorX - image.left else image.right - anchorX
    val roomY = if (topEdge) anchorY - image.top else image.bottom - anchorY
    val room = max(0, min(roomX, roomY))
    val side = (selection.width + grow).coerceIn(min(MIN_SELECTION, room), room)
    val left = if (leftEdge) anchorX - side else anchorX
    val top = if (topEdge) anchorY - side else anchorY
    return IntRect(left, top, left + side, top + side)
}
