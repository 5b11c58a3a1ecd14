/*
 * Draws an amber ring at a center point, a black stroke first with the amber stroke on top. Size
 * changes replace the center with its rotateAround result about the middle of the new size, and
 * setRadius sets the ring's size.
 */
package app.graphics.path

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import geometry.Coordinate

class AmberMarker(private var center: Coordinate) : Figure() {

    /**
     * Starts at 0 and stays there until setRadius is called, since the constructor takes no
     * radius.
     */
    private var radius: Int = 0

    private val strokePaint = Paint().apply {
        color = Color.parseColor("#FFC107")
        strokeWidth = 10f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val outlinePaint = Paint().apply {
        color = Color.parseColor("#FF000000")
        strokeWidth = strokePaint.strokeWidth + 4f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    override fun onSizeChanged(width: Int, height: Int) {
        center = center.rotateAround(Coordinate(width / 2f, height / 2f))
    }

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(center.x, center.y, radius.toFloat(), outlinePaint)
        canvas.drawCircle(center.x, center.y, radius.toFloat(), strokePaint)
    }

}
