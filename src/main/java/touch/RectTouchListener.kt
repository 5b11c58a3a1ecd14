/*
 * Creates a RedMarker at the press point and turns the drag distance into its radius, so the
 * marker grows from where the finger landed. The translation and scale are taken from the matrix
 * once, in the constructor. The touch coordinates are kept in fields, and onCreate and onUpdate
 * report the marker as it changes.
 */
package touch

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import app.graphics.path.RedMarker
import geometry.Coordinate
import kotlin.math.abs
import kotlin.math.max

abstract class RectTouchListener(matrix: Matrix) : ToolDrawer() {

    private var shape: RedMarker? = null
    private var dragDistance = 0f
    private var touchX = 0f
    private var touchY = 0f
    private var scale = 1f
    private val anchor = PointF()
    private var offsetX = 0f
    private var offsetY = 0f
    private val paint: Paint
    /**
     * The zero initial offsets are replaced here by the negated matrix translation before any
     * touch is handled.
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
                // The marker starts at the converted press point with a radius of 10.
                shape = RedMarker(
                    Coordinate(
                        (offsetX + touchX)  / scale,
                        (offsetY + touchY) / scale
                    ),
                    10
                ).also {
                    // The anchor holds the raw view position, because drag distance is compared in
                    // screen pixels.
                    anchor.set(touchX, touchY)
                    onCreate(it)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // This is computed even when no marker exists, but without a marker nothing is
                // resized or reported.
                dragDistance = max(abs(anchor.x - touchX), abs(anchor.y - touchY))
                shape?.let { shape ->
                    shape.setRadius(Math.round(dragDistance / scale))
                    onUpdate(shape)
                }
            }

            MotionEvent.ACTION_UP -> {
                // Release reports the marker once more, with the radius left by the last move.
                shape?.let { shape ->
                    onUpdate(shape)
                }
            }
        }
        // Always returns true, so the view treats every event as handled.
        return true
    }
}
