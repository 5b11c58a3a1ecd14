/*
 * Places a GreyMarker where the finger goes down and grows its radius while the finger drags away,
 * then sends one last update on release. The view matrix is read once, in the constructor. The
 * translation and scale used to convert touches therefore stay fixed for the listener's lifetime.
 */
package touch

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import app.graphics.path.GreyMarker
import geometry.Coordinate
import kotlin.math.abs
import kotlin.math.max

abstract class LineTouchListener(matrix: Matrix) : ToolDrawer() {

    private var shape: GreyMarker? = null
    private var dragDistance = 0f
    private var touchX = 0f
    private var touchY = 0f
    private var scale = 1f
    private val anchor = PointF()
    private var offsetX: Float
    private var offsetY: Float
    private val paint: Paint

    /**
     * Negated translation plus division by scale turns view pixels into drawing coordinates.
     * Example: translation (40, 0), scale 2, touch (140, 50) gives (50, 25).
     */
    init {
        val values = FloatArray(9)
        matrix.getValues(values)
        offsetX = -values[Matrix.MTRANS_X]
        offsetY = -values[Matrix.MTRANS_Y]
        scale = values[Matrix.MSCALE_X]
        paint = Paint().apply {
            strokeWidth = 8f
            color = Color.parseColor("#F44336")
            style = Paint.Style.STROKE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        touchX = motionEvent.x
        touchY = motionEvent.y
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // The marker starts with a radius of 10 before any drag.
                shape = GreyMarker(
                    Coordinate(
                        (offsetX + touchX)  / scale,
                        (offsetY + touchY) / scale
                    ),
                    10
                ).also {
                    // The anchor is kept in view pixels, so the drag distance is measured on
                    // screen and divided by scale afterwards.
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
                // Release changes nothing and only reports the radius set by the last move. The
                // shape field is not cleared.
                shape?.let { shape ->
                    onUpdate(shape)
                }
            }
        }
        // Always returns true, consuming every event of the gesture.
        return true
    }
}
