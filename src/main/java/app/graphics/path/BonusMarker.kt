/*
 * Draws a dashed circle in the bonus color over a slightly wider dashed black outline. Its paints
 * live in the companion, so every BonusMarker shares them. Size changes remap the center through
 * rotateAround about the middle of the new size.
 */
package app.graphics.path

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import ru.welbezo.ui.getColorCompat
import geometry.Coordinate
import tk.welbezo.R

class BonusMarker(private var center: Coordinate, private var radius: Int) : Figure() {

    private companion object {

        private val bonusPaint = Paint().apply {
            color = getColorCompat(R.color.bonus)
            style = Paint.Style.STROKE
            strokeWidth = 10f
            pathEffect = DashPathEffect(floatArrayOf(50f, 50f), 0f)
            isAntiAlias = true
        }

        private val outlinePaint = Paint().apply {
            color = getColorCompat(R.color.black)
            style = Paint.Style.STROKE
            strokeWidth = 14f
            // Both dash patterns repeat every 100. With phase 2 the outline is on from 98 to 52 of
            // each period, while the bonus dash is on from 0 to 50, so black shows 2 past each end
            // of every dash.
            pathEffect = DashPathEffect(floatArrayOf(54f, 46f), 2f)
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
        canvas.drawCircle(center.x, center.y, radius.toFloat(), bonusPaint)
    }

}
