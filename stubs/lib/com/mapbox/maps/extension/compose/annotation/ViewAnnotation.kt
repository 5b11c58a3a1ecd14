// Stand-in for the Mapbox Maps SDK's Compose extension (com.mapbox.maps.extension.compose), which no
// registry here serves: composable content pinned to a point of the map. It is placed over the map at
// its geometry's pixel by its first anchor (centre by default) and follows the camera. An annotation
// attached to a layer feature without a geometry is not shown.
package com.mapbox.maps.extension.compose.annotation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import com.mapbox.geojson.Point
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.compose.LocalMapView
import kotlin.math.roundToInt

@Composable
fun ViewAnnotation(
    options: ViewAnnotationOptions,
    content: @Composable () -> Unit,
) {
    val mapView = checkNotNull(LocalMapView.current) { "ViewAnnotation is only valid inside the content of MapboxMap" }
    val point = options.annotatedFeature?.geometry as? Point ?: return
    val anchor = options.variableAnchors?.firstOrNull()?.anchor ?: ViewAnnotationAnchor.CENTER
    Layout(content = content, modifier = Modifier.fillMaxSize()) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        layout(constraints.maxWidth, constraints.maxHeight) {
            val at = mapView.mapboxMap.pixelForCoordinate(point)
            placeables.forEach { placeable ->
                val x = at.x - placeable.width / 2.0
                val y = when (anchor) {
                    ViewAnnotationAnchor.BOTTOM -> at.y - placeable.height
                    ViewAnnotationAnchor.CENTER -> at.y - placeable.height / 2.0
                }
                placeable.place(x.roundToInt(), y.roundToInt())
            }
        }
    }
}
