/*
 * Draws a red ring at a center point, a black stroke first with the red stroke on top, using
 * paints shared by every RedMarker. Size changes remap the center through rotateAround, and
 * setRadius resizes the ring.
 */
package app.graphics.path

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import geometry.Coordinate

class RedMarker(private var center: Coordinate, private var radius: Int) : Figure() {

    private companion object {

        private val markerPaint = Paint().apply {
            color = Color.parseColor("#F44336")
            strokeWidth = 10f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        private val outlinePaint = Paint().apply {
            color = Color.parseColor("#FF000000")
            // 14 against 10; with both strokes centered on the circle, 2 of black shows on each
            // side of the red.
            strokeWidth = markerPaint.strokeWidth + 4f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    override fun onSizeChanged(width: Int, height: Int) {
        center = center.rotateAround(Coordinate(width / 2f, height / 2f))
    }

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(center.x, center.y, radius.toFloat(), outlinePaint)
        canvas.drawCircle(center.x, center.y, radius.toFloat(), markerPaint)
    }

}
