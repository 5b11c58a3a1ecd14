/*
 * Drops an AmberMarker where the finger goes down and resizes its radius from how far the finger
 * has dragged, reporting each change through onUpdate. The translation and scale come from the
 * matrix given at construction and are never refreshed afterwards.
 */
package touch

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import app.graphics.path.AmberMarker
import geometry.Coordinate
import kotlin.math.abs
import kotlin.math.max

abstract class PointTouchListener(matrix: Matrix) : ToolDrawer() {

    private var shape: AmberMarker? = null
    private var scale = 1f
    private val anchor = PointF()
    private var offsetX: Float
    private var offsetY: Float

    /**
     * Reads the translation and the x scale once. Touches are mapped as (offset + touch) / scale,
     * with the offset being the negated translation.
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
        val touchX = motionEvent.x
        val touchY = motionEvent.y
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                shape = AmberMarker(
                    Coordinate(
                        (offsetX + touchX)  / scale,
                        (offsetY + touchY) / scale
                    )
                ).also {
                    anchor.set(touchX, touchY)
                    // The radius is set before onCreate, so the first report already carries a
                    // radius of 10.
                    it.setRadius(10)
                    onCreate(it)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                shape?.let { shape ->
                    val dragDistance = max(abs(anchor.x - touchX), abs(anchor.y - touchY))
                    shape.setRadius(Math.round(dragDistance / scale))
                    onUpdate(shape)
                }
            }

            MotionEvent.ACTION_UP -> {
                // Release only repeats the last update; nothing new is computed.
                shape?.let { shape ->
                    onUpdate(shape)
                }
            }
        }
        // Every event is consumed.
        return true
    }
}
