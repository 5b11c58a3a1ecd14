/*
 * Base view that shows a bitmap through matrix2 and lets the user pinch-zoom and drag it. Every
 * touch goes to a scale detector and a gesture detector, whose callbacks append scale or translate
 * steps to matrix2 and request a redraw. clampMatrix, which the subclass calls before drawing,
 * reads the scale and offset back and scales the image up until its longer side fills the view. It
 * then pushes edges back so no gap shows on that axis, and centres the other axis when it is
 * smaller than the view.
 */
package ru.welbezo.feature.createtop.ui.photoeditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ScaleGestureDetector.OnScaleGestureListener
import android.view.View
import androidx.core.view.GestureDetectorCompat
import tk.welbezo.R

/**
 * Scale set by resetScale; kept tiny so that clampMatrix scales the image up to fit on the next
 * draw.
 */
private const val MIN_SCALE = 0.01f

abstract class ZoomableImageView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchListener() {
        // Both detectors are called before the results are combined, so the || cannot skip either
        // one and each sees every event.
        setOnTouchListener { _: View?, event: MotionEvent ->
            val scaleResult = scaleDetector.onTouchEvent(event)
            val gestureResult = gestureDetector.onTouchEvent(event)
            gestureResult || scaleResult
        }
    }

    private lateinit var scaleDetector: ScaleGestureDetector
    private lateinit var gestureDetector: GestureDetectorCompat

    private var translateX = 0f
    private var translateY = 0f

    private var scaledWidth = 0f
    private var scaledHeight = 0f

    /**
     * Recomputed from bitmap on every read; reading it while no bitmap is set throws.
     */
    private var aspectRatio = 0f
        get() = bitmap!!.width.toFloat() / bitmap!!.height


    private var fitScale = 0f

    protected var backgroundColor2 = 0
    protected var matrix2 = Matrix()
    protected var bitmap: Bitmap? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ZoomableImageView,
            0, 0
        ).apply {
            backgroundColor2 = getColor(0, Color.BLACK)
        }

        initGestureDetectors()
        setupTouchListener()
    }

    /**
     * matrix2 only ever receives scale and translation here, so MSCALE times the bitmap size gives
     * the on-screen size.
     */
    private fun updateMatrixValues() {
        val matrixValues = FloatArray(9)
        matrix2.getValues(matrixValues)

        translateX = matrixValues[Matrix.MTRANS_X]
        translateY = matrixValues[Matrix.MTRANS_Y]

        scaledWidth = matrixValues[Matrix.MSCALE_X] * bitmap!!.width
        scaledHeight = matrixValues[Matrix.MSCALE_Y] * bitmap!!.height
    }

    protected fun clampMatrix() {
        updateMatrixValues()

        // Example: a bitmap 2000 px wide at scale 0.01 is 20 px wide; in a 1080 px view fitScale
        // is 54, which makes it exactly 1080 px wide, scaled about the view centre.
        if (aspectRatio > 1) {
            if (scaledWidth < width) {
                fitScale = width / scaledWidth
                matrix2.postScale(fitScale, fitScale, (width / 2).toFloat(), (height / 2).toFloat())
                updateMatrixValues()
            }

            // Keeps the left edge at or left of 0 and the right edge at or right of the view
            // width.
            if (translateX > 0) {
                matrix2.postTranslate(-translateX, 0f)
            }
            rightEdge = translateX + scaledWidth
            if (rightEdge < width) {
                matrix2.postTranslate(width - rightEdge, 0f)
            }

            // When the short axis is smaller than the view, it is centred instead of being clamped
            // to the edges.
            if (scaledHeight < height) {
                centerY = translateY + scaledHeight / 2
                viewCenter = (height / 2).toFloat()
                matrix2.postTranslate(0F, viewCenter - centerY)
            } else {
                if (translateY > 0) {
                    matrix2.postTranslate(0f, -translateY)
                }
                bottomEdge = translateY + scaledHeight
                if (bottomEdge < height) {
                    matrix2.postTranslate(0f, height - bottomEdge)
                }
            }
        } else {
            // Portrait or square images mirror the branch above, with height as the axis that is
            // fitted and clamped.
            if (scaledHeight < height) {
                fitScale = height / scaledHeight
                matrix2.postScale(fitScale, fitScale, (width / 2).toFloat(), (height / 2).toFloat())
                updateMatrixValues()
            }

            if (translateY > 0) {
                matrix2.postTranslate(0f, -translateY)
            }
            bottomEdge = translateY + scaledHeight
            if (bottomEdge < height) {
                matrix2.postTranslate(0f, height - bottomEdge)
            }

            if (scaledWidth < width) {
                centerY = translateX + scaledWidth / 2
                viewCenter = (width / 2).toFloat()
                matrix2.postTranslate(viewCenter - centerY, 0f)
            } else {
                if (translateX > 0) {
                    matrix2.postTranslate(-translateX, 0f)
                }
                rightEdge = translateX + scaledWidth
                if (rightEdge < width) {
                    matrix2.postTranslate(width - rightEdge, 0f)
                }
            }
        }

    }

    protected fun resetScale() {
        // setScale replaces the whole matrix, so any pan offset is discarded as well.
        matrix2.setScale(MIN_SCALE, MIN_SCALE)
    }

    private var rightEdge = 0f
    private var centerY = 0f
    private var viewCenter = 0f
    private var bottomEdge = 0f

    private fun initGestureDetectors() {
        scaleDetector = ScaleGestureDetector(context, object : OnScaleGestureListener {
            private val lastFocus = PointF(0f, 0f)
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val scaleMatrix = Matrix()
                val focusX = detector.focusX
                val focusY = detector.focusY

                // Moves the focus to the origin, scales there, then moves it back plus the focus
                // shift since the last event, so moving two fingers also pans. Example: at scale
                // factor 1 with the focus moving from 100 to 110, the point at 100 maps to 110.
                scaleMatrix.postTranslate(-focusX, -focusY)
                scaleMatrix.postScale(detector.scaleFactor, detector.scaleFactor)
                scaleMatrix.postTranslate(
                    focusX - lastFocus.x + focusX,
                    focusY - lastFocus.y + focusY
                )

                this@ZoomableImageView.matrix2.postConcat(scaleMatrix)

                lastFocus[focusX] = focusY
                invalidate()
                return true
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                // Seeds the previous focus so the first onScale adds no pan.
                lastFocus[detector.focusX] = detector.focusY
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {}
        })

        gestureDetector = GestureDetectorCompat(context, object : SimpleOnGestureListener() {
            override fun onScroll(
                event: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                matrix2.postTranslate(-distanceX, -distanceY)

                invalidate()
                return true
            }

            // Returning true for the down event claims the gesture, so the later scroll events are
            // delivered.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

        })
    }
}
