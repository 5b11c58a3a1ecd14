// Stand-in for the Mapbox Maps SDK's Compose extension (com.mapbox.maps.extension.compose), which no
// registry here serves. Nothing is drawn for a map: MapboxMap shows the MapView stand-in, ties it to
// the viewport state, runs the content (map effects, view annotations) and the ornament slots.
package com.mapbox.maps.extension.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.compass.MapCompassScope
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import kotlinx.coroutines.CoroutineScope

/** The receiver of a map's content. */
class MapboxMapScope internal constructor(internal val mapView: MapView)

internal val LocalMapView = staticCompositionLocalOf<MapView?> { null }

@Composable
fun MapboxMap(
    modifier: Modifier = Modifier,
    compass: @Composable MapCompassScope.() -> Unit = { Compass() },
    scaleBar: @Composable MapScaleBarScope.() -> Unit = { ScaleBar() },
    logo: @Composable MapLogoScope.() -> Unit = {},
    attribution: @Composable MapAttributionScope.() -> Unit = {},
    mapViewportState: MapViewportState = rememberMapViewportState(),
    content: (@Composable MapboxMapScope.() -> Unit)? = null,
) {
    val context = LocalContext.current
    val mapView = remember(context) { MapView(context) }
    DisposableEffect(mapView, mapViewportState) {
        mapViewportState.attach(mapView.mapboxMap)
        onDispose { mapViewportState.detach(mapView.mapboxMap) }
    }
    Box(modifier) {
        AndroidView(factory = { mapView }, modifier = Modifier.fillMaxSize())
        CompositionLocalProvider(LocalMapView provides mapView) {
            content?.invoke(remember(mapView) { MapboxMapScope(mapView) })
        }
        MapCompassScope().compass()
        MapScaleBarScope().scaleBar()
        MapLogoScope().logo()
        MapAttributionScope().attribution()
    }
}

/** Runs [block] with the map's view when it enters the map's content, and again when [key1] changes. */
@Composable
fun MapEffect(key1: Any?, block: suspend CoroutineScope.(MapView) -> Unit) {
    val mapView = checkNotNull(LocalMapView.current) { "MapEffect is only valid inside the content of MapboxMap" }
    LaunchedEffect(key1, mapView) { block(mapView) }
}
