/*
 * Sets up a paint object from an optional brush spec against a property state. Each mapping the
 * spec provides (color, shader factory, alpha, shader, color filter) is evaluated through
 * ColorMapping and the result is written into the paint. Where the spec or a mapping is absent,
 * the paint's current value is written back unchanged. Alpha combines the optional animation, the
 * optional alpha mapping and the caller's opacity, each clamped to [0, 1].
 */
package hh

import di.GradientCache
import di.GradientShaders
import app.serialization2.PropertyProvider
import jh.AnimatedFloat
import jh.FloatEvaluator
import t2.m_2
import u2.g1_2
import u2.r4_2
import u2.y1_2
import u2.z1_2

object BrushPainter {
    @JvmStatic
    fun applyBrush(
            spec: BrushSpec?,
            paint: r4_2,
            state: PropertyProvider,
            opacity: Float,
            parentMatrix: FloatArray,
            alphaAnimation: AnimatedFloat?,
            size: () -> m_2,
            gradientCache: GradientCache
    ) {

        if (spec != null) {
            spec.colorMapping()?.let {
                paint.A((ColorMapping.evaluateOr(it, y1_2.g(paint.b()), state) as y1_2).u())
            }
        }
        if (spec != null) {
            spec.shaderFactory()?.let { factory ->
                android.support.v4.media.session.b_2.a(factory.invoke(state, size.invoke()))
                paint.q(GradientShaders.shader(null, parentMatrix, gradientCache))
            }
        }

        // With no animation, alpha starts at 1; an animated value of 1.4 is clamped to 1, and -0.2
        // is clamped to 0.
        var alpha = alphaAnimation?.let {
            (FloatEvaluator.evaluate(it, state) * 1.0f).coerceIn(0f, 1f)
        } ?: 1f

        spec?.alphaMapping()?.let {
            // the mapped alpha is clamped to [0, 1]
            alpha = (ColorMapping.evaluateOr(it, alpha, state) as Number).toFloat().coerceIn(0f, 1f)
        }

        // Opacity is applied after the mapping: alpha 0.8 with opacity 0.5 gives 0.4, and an
        // opacity above 1 still caps the result at 1.
        paint.d((alpha * opacity).coerceIn(0f, 1f))

        paint.y((ColorMapping.evaluateOr(spec?.shader(), paint.a(), state) as z1_2))
        paint.n((ColorMapping.evaluateOr(spec?.colorFilter(), g1_2.D(paint.j()), state) as g1_2).J())
    }
}
