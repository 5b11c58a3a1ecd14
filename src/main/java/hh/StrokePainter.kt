/*
 * Runs the shared brush setup and then sets the width. The evaluated strokeWidth is passed to
 * paint.C. Then paint.D(), multiplied by MatrixUtils.scale of the parent matrix, is passed to
 * paint.C.
 */
package hh

import di.GradientCache
import fi.MatrixUtils
import app.serialization2.PropertyProvider
import jh.AnimatedFloat
import t2.m_2
import u2.r4_2

object StrokePainter {
    @JvmStatic
    fun applyStroke(
            spec: StrokeSpec?,
            paint: r4_2,
            state: PropertyProvider,
            opacity: Float,
            parentMatrix: FloatArray,
            alphaAnimation: AnimatedFloat?,
            strokeWidth: AnimatedFloat,
            size: () -> m_2,
            gradientCache: GradientCache
    ) {
        BrushPainter.applyBrush(spec, paint, state, opacity, parentMatrix, alphaAnimation, size, gradientCache)
        paint.C(strokeWidth.evaluate(state))
        paint.C((ColorMapping.evaluateOr(null, paint.D(), state) as Number).toFloat())
        // Example: a value of 2 from paint.D with a matrix scale of 3 passes 6 to paint.C.
        paint.C(paint.D() * MatrixUtils.scale(parentMatrix))
    }
}
