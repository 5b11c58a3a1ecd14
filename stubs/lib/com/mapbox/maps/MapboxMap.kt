// Stand-in for Mapbox Maps SDK for Android (com.mapbox.maps), which no registry here serves. No map is
// drawn, only the icons of its symbol layers: the map keeps its camera (telling subscribers of each
// change), its style and its click listeners, converts between coordinates and view pixels with the Web
// Mercator projection (bearing and pitch are not applied), and finds the point features of its layers
// under a view pixel.
package com.mapbox.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.mapbox.bindgen.Expected
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

class MapboxMap internal constructor(private val view: MapView) {
    // A snapshot state, so composables placed by the camera (view annotations) follow it.
    private var camera by mutableStateOf(CameraState(Point.fromLngLat(0.0, 0.0), zoom = 0.0, bearing = 0.0, pitch = 0.0))
    private val cameraCallbacks = CopyOnWriteArrayList<CameraChangedCallback>()
    internal val clickListeners = CopyOnWriteArrayList<OnMapClickListener>()
    private var style: Style? = null
    private val styleWaiters = mutableListOf<Style.OnStyleLoaded>()

    val cameraState: CameraState
        get() = camera

    fun setCamera(cameraOptions: CameraOptions) {
        val next = camera.with(cameraOptions)
        if (next == camera) return
        camera = next
        view.postInvalidate()
        val event = CameraChanged(next, Date())
        cameraCallbacks.forEach { it.run(event) }
    }

    fun subscribeCameraChanged(cameraChangedCallback: CameraChangedCallback): Cancelable {
        cameraCallbacks += cameraChangedCallback
        return Cancelable { cameraCallbacks -= cameraChangedCallback }
    }

    /** Loads the style at [style] (nothing is fetched: it is ready at once) and replaces the current one. */
    fun loadStyle(style: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        val loaded = Style(style)
        loaded.changed = view::postInvalidate
        view.postInvalidate()
        this.style = loaded
        onStyleLoaded?.onStyleLoaded(loaded)
        val waiting = styleWaiters.toList()
        styleWaiters.clear()
        waiting.forEach { it.onStyleLoaded(loaded) }
    }

    /** Calls [onStyleLoaded] with the style, now if one is loaded, else once one is. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        style?.let { onStyleLoaded.onStyleLoaded(it) } ?: styleWaiters.add(onStyleLoaded)
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val worldSize = worldSize()
        val x = view.width / 2.0 + (mercatorX(coordinate.longitude()) - mercatorX(camera.center.longitude())) * worldSize
        val y = view.height / 2.0 + (mercatorY(coordinate.latitude()) - mercatorY(camera.center.latitude())) * worldSize
        return ScreenCoordinate(x, y)
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val worldSize = worldSize()
        val x = mercatorX(camera.center.longitude()) + (pixel.x - view.width / 2.0) / worldSize
        val y = mercatorY(camera.center.latitude()) + (pixel.y - view.height / 2.0) / worldSize
        val longitude = x * 360.0 - 180.0
        val latitude = Math.toDegrees(atan(sinh(PI * (1 - 2 * y))))
        return Point.fromLngLat(longitude, latitude)
    }

    /**
     * The point features under the pixel, topmost layer first: a circle layer's features within its
     * radius, a symbol layer's features whose icon covers the pixel. Features are matched against
     * each layer's filter and the query's filter. The answer comes at once.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryRenderedFeaturesCallback,
    ): Cancelable {
        val found = mutableListOf<QueriedRenderedFeature>()
        val style = style
        if (style != null) {
            val pixel = geometry.screenCoordinate
            val density = view.resources.displayMetrics.density
            for (layer in style.layers.asReversed()) {
                if (options.layerIds != null && layer.layerId !in options.layerIds) continue
                val source = style.sources[layer.sourceId] as? GeoJsonSource ?: continue
                for (feature in source.features) {
                    val point = feature.geometry() as? Point ?: continue
                    if (layer.filter?.evaluate(feature) == false) continue
                    if ((options.filter as? Expression)?.evaluate(feature) == false) continue
                    val at = pixelForCoordinate(point)
                    val hit = when (layer) {
                        is CircleLayer -> hypot(pixel.x - at.x, pixel.y - at.y) <= (layer.circleRadius ?: 5.0) * density
                        is SymbolLayer -> style.images[layer.iconImage]?.let { icon ->
                            val (left, top) = iconCorner(layer, icon, at)
                            pixel.x in left..(left + icon.width) && pixel.y in top..(top + icon.height)
                        } ?: false
                        else -> false
                    }
                    if (hit) found += QueriedRenderedFeature(QueriedFeature(feature, source.sourceId), listOf(layer.layerId))
                }
            }
        }
        callback.run(Expected.success(found))
        return Cancelable { }
    }

    /** Draws the icon of each shown feature of the symbol layers, bottom layer first. */
    internal fun drawIcons(canvas: Canvas) {
        val style = style ?: return
        for (layer in style.layers) {
            if (layer !is SymbolLayer) continue
            val icon = style.images[layer.iconImage] ?: continue
            val source = style.sources[layer.sourceId] as? GeoJsonSource ?: continue
            for (feature in source.features) {
                val point = feature.geometry() as? Point ?: continue
                if (layer.filter?.evaluate(feature) == false) continue
                val (left, top) = iconCorner(layer, icon, pixelForCoordinate(point))
                canvas.drawBitmap(icon, left.toFloat(), top.toFloat(), null)
            }
        }
    }

    /** The top left corner of [layer]'s [icon] for a feature at pixel [at]: centred on it, or standing on it (anchor BOTTOM). */
    private fun iconCorner(layer: SymbolLayer, icon: Bitmap, at: ScreenCoordinate): Pair<Double, Double> =
        (at.x - icon.width / 2.0) to (if (layer.iconAnchor == IconAnchor.BOTTOM) at.y - icon.height else at.y - icon.height / 2.0)

    /** Moves the camera so that the map follows a drag of ([dx], [dy]) pixels. */
    internal fun dragBy(dx: Float, dy: Float) {
        setCamera(CameraOptions.Builder().center(coordinateForPixel(ScreenCoordinate(view.width / 2.0 - dx, view.height / 2.0 - dy))).build())
    }

    internal fun click(pixel: ScreenCoordinate) {
        val point = coordinateForPixel(pixel)
        for (listener in clickListeners) {
            if (listener.onMapClick(point)) break
        }
    }

    // The world is 512 density-independent pixels wide at zoom 0, and doubles at each zoom level.
    private fun worldSize(): Double = 512.0 * view.resources.displayMetrics.density * 2.0.pow(camera.zoom)

    // Web Mercator, as fractions of the world's width: 0 at the west edge / the north edge, 1 at the other.
    private fun mercatorX(longitude: Double): Double = (longitude + 180.0) / 360.0

    private fun mercatorY(latitude: Double): Double {
        val sinLatitude = sin(Math.toRadians(latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE)))
        return 0.5 - ln((1 + sinLatitude) / (1 - sinLatitude)) / (4 * PI)
    }

    private companion object {
        const val MAX_LATITUDE = 85.051128779806604
    }
}
