/*
 * Photo-editing canvas that stacks user-drawn figures over a bitmap and adds them through the
 * active tool's touch listener. Each use*Drawer method installs a listener whose callbacks append
 * a figure to drawables and request a redraw. onDraw then repaints the overlay from the base
 * bitmap plus every figure in list order, and shows it through the inherited matrix2 after
 * clamping. The line tool is a lazily built ChainTouchListener wired to the companion helpers,
 * which snap new lines to existing points and merge consecutive lines that meet into a
 * CurvedChain.
 */
package ru.welbezo.feature.createtop.ui.photoeditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import app.drawer.ChainConfig
import app.graphics.path.CurvedChain
import app.graphics.path.Figure
import app.graphics.path.RouteLine
import geometry.Coordinate
import ru.welbezo.ui.rotateBitmap
import touch.ChainTouchListener
import touch.LineTouchListener
import touch.PointTouchListener
import touch.RectTouchListener
import touch.ShapeTouchListener
import touch.ToolDrawer
import app.common.dpToPx

@SuppressLint("ViewConstructor")
class EditableImage(
    context: Context,
    attrs: AttributeSet
) : ZoomableImageView(context, attrs) {

    /**
     * Matches the bitmap's size; onDraw allocates it on its first run after a bitmap is set, and
     * replaceBitmap drops it so it is rebuilt at the new size.
     */
    private var overlayBitmap: Bitmap? = null
    private lateinit var figuresCanvas: Canvas
    /**
     * Figures are drawn in list order, and the last element is the one undo removes and
     * combineLastFigures treats as the newest line.
     */
    val drawables: MutableList<Figure> = ArrayList()
    /**
     * Built on the first useLineDrawer call, which reads provideChainConfig, so that property must
     * be assigned first or the lateinit access throws.
     */
    private val lineDrawerLazy = lazy { createLineDrawer(this@EditableImage, context) }
    private val lineDrawer by lineDrawerLazy

    lateinit var provideChainConfig: () -> ChainConfig
    var onUpdateChain: (() -> Unit)? = null
    lateinit var drawer: ToolDrawer

    /**
     * Removing the figure is enough to erase it, because onDraw repaints the overlay from the base
     * bitmap each frame; on an empty list nothing changes and false is returned.
     */
    fun undo(): Boolean {
        if (drawables.size > 0) {
            drawables.removeAt(drawables.size - 1)
            invalidate()
            return true
        }
        return false
    }

    /**
     * Draws the overlay, which already holds the image plus all figures, onto the base bitmap
     * itself, so that bitmap must be mutable and onDraw must have run at least once.
     */
    fun composeResult(): Bitmap {
        val canvas = Canvas(bitmap!!)
        canvas.drawBitmap(overlayBitmap!!, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))
        return bitmap!!
    }

    /**
     * resetScale shrinks the matrix so the next clampMatrix enlarges the new image to fit the
     * view.
     */
    fun replaceBitmap(bitmap: Bitmap) {
        this.overlayBitmap = null
        this.bitmap = bitmap
        resetScale()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (bitmap == null) {
            return
        }

        if (overlayBitmap == null) {
            overlayBitmap = Bitmap.createBitmap(bitmap!!.width, bitmap!!.height, Bitmap.Config.ARGB_8888)
            figuresCanvas = Canvas(overlayBitmap!!)
        }

        // Copying the base image first wipes out the previous frame's figures, so removed figures
        // leave no trace.
        figuresCanvas.drawBitmap(bitmap!!, 0f, 0f, null)

        for (drawable in drawables) {
            drawable.draw(figuresCanvas)
        }

        canvas.drawColor(backgroundColor2)
        clampMatrix()
        canvas.drawBitmap(overlayBitmap!!, matrix2, null)
    }

    fun rotateLeft() {
        bitmap?.also { bitmap ->
            drawables.forEach { it.onSizeChanged(bitmap.width, bitmap.height) }
            replaceBitmap(bitmap.rotateBitmap(-90f))
        }
    }

    /**
     * A View holds a single OnTouchListener, so this replaces the pinch and scroll listener set by
     * ZoomableImageView; onUpdate only redraws because the edited figure is already in the list.
     */
    fun useFreeDrawer() {
        drawer = object : PointTouchListener(matrix2) {
            @SuppressLint("ClickableViewAccessibility")
            override fun onCreate(drawable: Figure) {
                drawables.add(drawable)
                invalidate()
            }

            override fun onUpdate(drawable: Figure) {
                invalidate()
            }
        }
        setOnTouchListener(drawer)
    }

    fun useShapeDrawer() {
        drawer = object : LineTouchListener(matrix2) {
            @SuppressLint("ClickableViewAccessibility")
            override fun onCreate(drawable: Figure) {
                drawables.add(drawable)
                invalidate()
            }

            override fun onUpdate(drawable: Figure) {
                invalidate()
            }
        }
        setOnTouchListener(drawer)
    }

    fun useTextDrawer() {
        drawer = object : ShapeTouchListener(matrix2) {
            @SuppressLint("ClickableViewAccessibility")
            override fun onCreate(drawable: Figure) {
                drawables.add(drawable)
                invalidate()
            }

            override fun onUpdate(drawable: Figure) {
                invalidate()
            }
        }
        setOnTouchListener(drawer)
    }

    fun useLineDrawer() {
        // Hands the reused line drawer the current matrix2 each time the tool is chosen.
        lineDrawer.updateMatrix(matrix2)
        drawer = lineDrawer
        setOnTouchListener(drawer)
    }

    fun useEraserDrawer() {
        drawer = object : RectTouchListener(matrix2) {
            @SuppressLint("ClickableViewAccessibility")
            override fun onCreate(drawable: Figure) {
                drawables.add(drawable)
                invalidate()
            }

            override fun onUpdate(drawable: Figure) {
                invalidate()
            }
        }
        setOnTouchListener(drawer)
    }


    companion object {
        private fun createLineDrawer(editableImage: EditableImage, context: Context): ChainTouchListener {
            return ChainTouchListener(
                editableImage.provideChainConfig,
                { route -> editableImage.addFigure(route) },
                { editableImage.invalidateImage() },
                { editableImage.combineLastFigures() },
                { coordinate, route -> editableImage.findNearestPoint(context, coordinate, route) }
            )
        }

        private fun EditableImage.addFigure(route: RouteLine) {
            drawables.add(route)
        }

        private fun EditableImage.findNearestPoint(
            context: Context,
            currentCoordinate: Coordinate,
            route: RouteLine?
        ): Coordinate? {
            // Candidates are both ends of each other RouteLine and every point of each
            // CurvedChain, skipping the route being drawn.
            val availablePoints = drawables.mapNotNull {
                when (it) {
                    route -> emptyList()
                    is RouteLine -> listOf(it.getStart(), it.getEnd())
                    is CurvedChain -> it.getPoints()
                    else -> emptyList()
                }
            }.flatten()

            // This is null when there are no candidates; a point is returned only if it is
            // strictly closer than dpToPx(30f).
            val nearestPoint = availablePoints.minByOrNull { it.distanceTo(currentCoordinate) }

            val maxConnectionDistance = context.dpToPx(30f)
            return if (nearestPoint != null && nearestPoint.distanceTo(currentCoordinate) < maxConnectionDistance) {
                nearestPoint
            } else {
                null
            }
        }

        private fun EditableImage.invalidateImage() {
            invalidate()
        }

        private fun EditableImage.combineLastFigures() {
            // Throws if the list is empty or the newest figure is not a RouteLine; a single figure
            // means nothing to merge.
            val last = drawables.last() as RouteLine
            val secondToLast = drawables.getOrNull(drawables.size - 2) ?: return
            // Example: [A, L1, L2] with L1 and L2 sharing an endpoint becomes [A, chain(L1.start,
            // L1.end) extended by L2]; if the second-to-last is already a chain touching L2, L2 is
            // absorbed and removed.
            if (secondToLast is CurvedChain) {
                if (secondToLast.touchesEnd(last)) {
                    secondToLast.extend(last)
                    drawables.removeAt(drawables.size - 1)
                }
            } else if (secondToLast is RouteLine) {
                if (secondToLast.sharesEndpoint(last)) {
                    repeat(2) { drawables.removeAt(drawables.size - 1) }
                    // The merged chain takes colour, dash and curve settings from the current
                    // config.
                    val config = provideChainConfig()
                    drawables.add(
                        CurvedChain(
                            points = mutableListOf(secondToLast.getStart(), secondToLast.getEnd()),
                            color = config.color,
                            dashed = config.dashed,
                            curved = config.curved
                        ).apply { extend(last) }
                    )
                    invalidate()
                    onUpdateChain?.invoke()
                }
            }
        }
    }
}
