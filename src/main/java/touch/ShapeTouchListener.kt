/*
 * Places a BonusMarker at the press point and resizes it while the finger drags. The radius is the
 * larger axis distance from the press, scaled into drawing units. Touch conversion relies on the
 * translation and scale read once from the constructor's matrix. A later change to that matrix is
 * not seen.
 */
package touch

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import app.graphics.path.BonusMarker
import geometry.Coordinate
import kotlin.math.abs
import kotlin.math.max

abstract class ShapeTouchListener(matrix: Matrix) : ToolDrawer() {

    private var shape: BonusMarker? = null
    private var dragDistance = 0f
    private var touchX = 0f
    private var touchY = 0f
    private var scale = 1f
    private val anchor = PointF()
    private var offsetX: Float
    private var offsetY: Float

    /**
     * Offsets are negated translations, so (offset + touch) / scale maps a view pixel into drawing
     * space.
     */
    init {
        val values = FloatArray(9)
        matrix.getValues(values)
        offsetX = -values[Matrix.MTRANS_X]
        offsetY = -values[Matrix.MTRANS_Y]
        scale = values[Matrix.MSCALE_X]
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        touchX = motionEvent.x
        touchY = motionEvent.y
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // The initial radius of 10 holds until the first move.
                shape = BonusMarker(
                    Coordinate(
                        (offsetX + touchX)  / scale,
                        (offsetY + touchY) / scale
                    ),
                    10
                ).also {
                    // The anchor is stored before onCreate, so a move that follows measures from
                    // this press.
                    anchor.set(touchX, touchY)
                    onCreate(it)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                shape?.let { shape ->
                    dragDistance = max(abs(anchor.x - touchX), abs(anchor.y - touchY))
                    shape.setRadius(Math.round(dragDistance / scale))
                    onUpdate(shape)
                }
            }

            MotionEvent.ACTION_UP -> {
                // Release sends a final update without changing the marker.
                shape?.let { shape ->
                    onUpdate(shape)
                }
            }
        }
        // Returns true for every action, handled or not.
        return true
    }
}
