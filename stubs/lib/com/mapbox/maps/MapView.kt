// Stand-in for Mapbox Maps SDK for Android (com.mapbox.maps), which no registry here serves. The view
// draws no map, only the icons of its symbol layers: it holds the map and its plugins, and turns a tap
// into a map click and a drag into a camera move.
package com.mapbox.maps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import kotlin.math.hypot

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    val mapboxMap: MapboxMap = MapboxMap(this)

    internal val locationPlugin = LocationComponentPlugin()
    internal val compassPlugin = CompassPlugin()

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mapboxMap.drawIcons(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y
                lastX = event.x; lastY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && hypot(event.x - downX, event.y - downY) > touchSlop) dragging = true
                if (dragging) mapboxMap.dragBy(event.x - lastX, event.y - lastY)
                lastX = event.x; lastY = event.y
            }
            MotionEvent.ACTION_UP -> if (!dragging) {
                mapboxMap.click(ScreenCoordinate(event.x.toDouble(), event.y.toDouble()))
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
