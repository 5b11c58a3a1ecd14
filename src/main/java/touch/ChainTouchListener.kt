/*
 * Draws a RouteLine by dragging. A press starts a line at the touch point, or at the point
 * findClosestPoint returns for it. A move drags the end, and a release tries to snap the end to a
 * closest point before reporting completion. Touches are converted from view to drawing
 * coordinates with the translation and scale last passed to updateMatrix, so it must be called
 * whenever the view's matrix changes.
 */
package touch

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import app.drawer.ChainConfig
import app.graphics.path.Figure
import app.graphics.path.RouteLine
import geometry.Coordinate

class ChainTouchListener(
    private val provideChainConfig: () -> ChainConfig,
    private val onCreate: (RouteLine) -> Unit,
    private val onUpdate: () -> Unit,
    private val onFinish: () -> Unit,
    private val findClosestPoint: (Coordinate, RouteLine?) -> Coordinate?

) : ToolDrawer() {

    /**
     * The line being drawn; null until the first ACTION_DOWN.
     */
    private var shape: RouteLine? = null

    /**
     * Forwards the base-class hook to the constructor callback. The cast means only RouteLine
     * figures may reach it.
     */
    override fun onCreate(drawable: Figure) {
        onCreate.invoke(drawable as RouteLine)
    }

    override fun onUpdate(drawable: Figure) {
        onUpdate.invoke()
    }

    private var offsetX: Float = 0f
    private var offsetY: Float = 0f
    private var scale = 1f

    /**
     * Keeps the negated translation and the x scale only; skew and y scale are ignored. Example:
     * with translation (50, 20) and scale 2, a touch at (150, 60) becomes ((150 - 50) / 2, (60 -
     * 20) / 2) = (50, 20).
     */
    fun updateMatrix(matrix: Matrix) {
        val values = FloatArray(9)
        matrix.getValues(values)
        offsetX = -values[Matrix.MTRANS_X]
        offsetY = -values[Matrix.MTRANS_Y]
        scale = values[Matrix.MSCALE_X]
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // No line exists yet, so null is passed. If no point is found, the converted touch
                // point itself is used.
                val nearestPoint = findClosestPoint.invoke(
                    Coordinate(
                        (offsetX + motionEvent.x) / scale,
                        (offsetY + motionEvent.y) / scale
                    ),
                    null
                ) ?: Coordinate(
                    (offsetX + motionEvent.x) / scale,
                    (offsetY + motionEvent.y) / scale
                )
                val config = provideChainConfig.invoke()

                // Start and end begin at the same point, and the end moves with the drag.
                shape = RouteLine(
                    nearestPoint,
                    nearestPoint.copy(),
                    config.color,
                    config.dashed
                )
                    .apply {
                    onCreate(this)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                shape?.let {
                    // While moving, the end follows the raw converted touch point without
                    // snapping.
                    it.setEnd(Coordinate((offsetX + motionEvent.x)  / scale, (offsetY + motionEvent.y) / scale))
                    onUpdate(it)
                }
            }

            MotionEvent.ACTION_UP -> {
                shape?.let {
                    // The end takes the snapped point only if one is found and it differs from the
                    // start, so snapping never makes the line end where it starts.
                    val endPoint = findClosestPoint.invoke(it.getEnd(), it)
                    if (endPoint != null && endPoint != it.getStart()) {
                        it.setEnd(endPoint)
                    }
                    onUpdate(it)
                    onFinish.invoke()
                }

            }
        }
        // Always returns true, so every event in the gesture is consumed, including actions this
        // listener ignores.
        return true
    }
}
