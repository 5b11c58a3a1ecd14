/*
 * Draws a filled dark grey disc at a center point with a radius given at construction. Its one
 * paint is shared by every GreyMarker, and size changes remap the center through rotateAround.
 */
package app.graphics.path

import android.graphics.Canvas
import android.graphics.Paint
import ru.welbezo.ui.getColorCompat
import geometry.Coordinate
import tk.welbezo.R

class GreyMarker(private var center: Coordinate, private var radius: Int) : Figure() {
    private companion object {

        private val fillPaint = Paint().apply {
            color = getColorCompat(R.color.grey_800)
            style = Paint.Style.FILL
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
        canvas.drawCircle(center.x, center.y, radius.toFloat(), fillPaint)
    }

}
