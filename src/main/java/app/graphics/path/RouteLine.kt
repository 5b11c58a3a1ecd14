/*
 * Draws one straight segment as a black outline with a colored stroke on top, optionally dashed.
 * CurvedChain reads its endpoints to join lines, and sharesEndpoint compares them with another
 * line's endpoints. Size changes remap both endpoints through rotateAround.
 */
package app.graphics.path

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import geometry.Coordinate

class RouteLine(
    private var start: Coordinate,
    private var end: Coordinate,
    private val color: Int,
    dashed: Boolean
) : Figure() {

    private companion object

    /**
     * Starts false until init applies the passed flag.
     */
    private var lineDashed = false

    /**
     * Built dashed either way; the init block then keeps or clears the dash effects to match the
     * constructor flag.
     */
    private val strokePaint = Paint().apply {
        this.color = this@RouteLine.color
        strokeWidth = 10f
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(40f, 20f), 0f)
        isAntiAlias = true
    }

    private val outlinePaint = Paint().apply {
        this.color = Color.parseColor("#FF000000")
        strokeWidth = 14f
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(42f, 18f), 1f)
        isAntiAlias = true
    }

    /**
     * Sits after both paints so that setDashed finds them already built.
     */
    init {
        setDashed(dashed)
    }

    override fun onSizeChanged(width: Int, height: Int) {
        val center = Coordinate(width / 2f, height / 2f)
        start = start.rotateAround(center)
        end = end.rotateAround(center)
    }

    fun getEnd() = end

    fun getStart() = start

    /**
     * True when any of the four endpoint pairs compare equal with ==.
     */
    fun sharesEndpoint(line: RouteLine) = start == line.start || start == line.end || end == line.start || end == line.end

    override fun draw(canvas: Canvas) {
        canvas.drawLine(start.x, start.y, end.x, end.y, outlinePaint)
        canvas.drawLine(start.x, start.y, end.x, end.y, strokePaint)
    }

    fun setDashed(dashed: Boolean) {
        this.lineDashed = dashed
        if (dashed) {
            strokePaint.pathEffect = DashPathEffect(floatArrayOf(40f, 20f), 0f)
            // The outline dash is 2 longer in the same 60 period and uses phase 1, so it runs 1
            // past each end of the stroke dash.
            outlinePaint.setPathEffect(DashPathEffect(floatArrayOf(42f, 18f), 1f))
        } else {
            strokePaint.pathEffect = null
            outlinePaint.pathEffect = null
        }
    }

    fun setEnd(end: Coordinate) {
        this.end = end
    }

}
