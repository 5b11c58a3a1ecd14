/*
 * Keeps an ordered list of coordinates that grows one RouteLine at a time and draws it as a
 * rounded path, black outline first with the colored stroke over it. touchesEnd tells whether a
 * line meets either end, and extend then adds that line's other endpoint at the front or back. The
 * list is handed out by getPoints and rewritten in place on size changes.
 */
package app.graphics.path

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import app.graphics.path.PathHelper.lerp
import app.graphics.path.PathHelper.lineTo
import app.graphics.path.PathHelper.midpoint
import app.graphics.path.PathHelper.moveTo
import app.graphics.path.PathHelper.quadTo
import geometry.Coordinate

class CurvedChain(
    private val points: MutableList<Coordinate>,
    private var color: Int,
    private var dashed: Boolean,
    private var curved: Boolean
) : Figure() {

    private companion object

    private var curveTension = 0.5f

    private val strokePaint = Paint().apply {
        this.color = color
        strokeWidth = 10f
        style = Paint.Style.STROKE
        isAntiAlias = true
        if (dashed) {
            pathEffect = DashPathEffect(floatArrayOf(40f, 20f), 0f)
        }
    }

    private val outlinePaint = Paint().apply {
        this.color = Color.parseColor("#FF000000")
        strokeWidth = 14f
        style = Paint.Style.STROKE
        isAntiAlias = true
        if (dashed)
            // Same 60 period as the stroke dash; phase 1 turns the outline on from 59 to 41 of
            // each period, while the stroke dash runs from 0 to 40, so it overhangs each dash by 1
            // at both ends.
            pathEffect = DashPathEffect(floatArrayOf(42f, 18f), 1f)
    }

    /**
     * Must stay below the paint declarations, because initializers run in textual order.
     * updatePaints resets both dash effects, the stroke color and curveTension from the
     * constructor flags.
     */
    init {
        updatePaints()
    }

    private fun updatePaints() {
        strokePaint.pathEffect = if (dashed) {
            DashPathEffect(floatArrayOf(40f, 20f), 0f)
        } else null
        outlinePaint.pathEffect = if (dashed) {
            DashPathEffect(floatArrayOf(42f, 18f), 1f)
        } else null
        strokePaint.color = color
        curveTension = if (curved) {
            0.5f
        } else 0f
    }


    override fun onSizeChanged(width: Int, height: Int) {
        val center = Coordinate(width / 2f, height / 2f)
        for (i in points.indices) {
            points[i] = points[i].rotateAround(center)
        }
    }

    /**
     * The four matches are tried in this order and the first wins. For example, points [A, B] and
     * a line from C to A give [C, A, B]. If nothing matches it throws, and first() throws on an
     * empty list, so callers check touchesEnd first.
     */
    fun extend(line: RouteLine) {
        if (line.getStart() == points.first()) {
            points.add(0, line.getEnd())
            return
        }
        if (line.getEnd() == points.first()) {
            points.add(0, line.getStart())
            return
        }
        if (line.getStart() == points.last()) {
            points.add(line.getEnd())
            return
        }
        if (line.getEnd() == points.last()) {
            points.add(line.getStart())
            return
        }
        throw IllegalStateException()
    }


    fun touchesEnd(line: RouteLine) = points.isNotEmpty() && (line.getStart() == points.first() || line.getEnd() == points.first() || line.getStart() == points.last() || line.getEnd() == points.last())

    /**
     * Returns the backing list itself, so changes made through it show in drawing and equality.
     */
    fun getPoints() = points


    override fun draw(canvas: Canvas) {
        if (points.size < 2) return

        // Straight runs between segment midpoints, rounded at each inner point with a quadratic curve
        val path = Path()
        moveTo(path, points.first())
        lineTo(path, midpoint(points[0], points[1]))
        for (i in 0..points.size - 3) {
            val p0 = points[i]
            val p1 = points[i + 1]
            val p2 = points[i + 2]
            // With curveTension 0.5 the fractions passed are 0.75 and 0.25; when not curved they
            // are 1 and 0.
            val start = lerp(p0, p1, 1f - curveTension * 0.5f)
            val end = lerp(p1, p2, curveTension * 0.5f)
            lineTo(path, start)
            quadTo(path, p1, end)
            lineTo(path, midpoint(p1, p2))
        }
        lineTo(path, points.last())
        canvas.drawPath(path, outlinePaint)
        canvas.drawPath(path, strokePaint)
    }

    /**
     * Equality and hashCode follow the mutable point list, so extending a chain changes its hash
     * while it sits in a hash-based collection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurvedChain) return false
        return points == other.points && color == other.color && dashed == other.dashed && curved == other.curved
    }

    override fun hashCode(): Int =
        ((points.hashCode() * 31 + color.hashCode()) * 31 + dashed.hashCode()) * 31 + curved.hashCode()

    override fun toString() = "Chain(points=$points, color=$color, dashed=$dashed, curved=$curved)"

}
