/*
 * Shows a full-screen Mapbox map of halls with a location button, reading a State and reporting
 * user actions as Intents. A one-time map effect loads the streets style, then adds a clustered
 * GeoJSON source with cluster-circle, cluster-count and pin layers, and registers a tap listener.
 * A second effect, keyed on the hall list, replaces the source's features whenever the halls
 * change. Taps on pins report the nearest hall's id; taps elsewhere dismiss the selection. The
 * selected hall gets a view annotation tied to the pin layer, and tapping that annotation opens
 * the hall.
 */
package app.dordaza.ui

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationDisabled
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.Style
import com.mapbox.maps.AnnotatedFeature
import com.mapbox.maps.AnnotatedLayerFeature
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.annotation.ViewAnnotation
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import tk.welbezo.R
import app.common.dpToPx
import app.common.resizeKeepingAspectRatio
import app.geo.distanceFrom
import app.dordaza.ui.HallMapViewModel.Intent
import app.dordaza.ui.HallMapViewModel.State
import app.di2.rememberRequestGeoPermission
import app.ui.components.paddingWithFixMaterial3BottomPadding
import theme.AppTheme
import models.entities.Hall

/**
 * Its raw dp number, not a pixel count, is what gets passed to the pin bitmap resize.
 */
internal val PinSize = 35.dp

@Composable
internal fun HallsMapStateView(state: State, mapViewportState: MapViewportState, onIntent: (Intent) -> Unit) {
    val context = LocalContext.current
    val requestGeoPermission = rememberRequestGeoPermission {
        onIntent(Intent.PermissionRequested(it))
    }
    // `!= true` covers both null (not yet answered) and false. LaunchedEffect(Unit) fires once
    // while this branch stays composed, and the answer comes back as PermissionRequested.
    if (state.geoPermissionGranted != true) {
        LaunchedEffect(Unit) {
            requestGeoPermission()
        }
    }
    Scaffold(
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    onIntent(Intent.FocusCurrentLocationClicked)
                },
                containerColor = AppTheme.colors.fabContainer,
            ) {
                // Only an explicit false shows the disabled icon; null still shows MyLocation.
                Icon(
                    if (state.geoPermissionGranted == false) Icons.Filled.LocationDisabled else Icons.Filled.MyLocation,
                    "focus me",
                )
            }
        },
        contentWindowInsets = WindowInsets.navigationBars,
    ) { paddingValues ->
        Box(
            modifier = Modifier.paddingWithFixMaterial3BottomPadding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            // The Scaffold only applies navigation-bar insets, so the compass and scale bar are
            // pushed below the status bar separately.
            val mapPadding = WindowInsets.statusBars.asPaddingValues()
            MapboxMap(
                modifier = Modifier.fillMaxSize(),
                compass = { Compass(Modifier.padding(mapPadding)) },
                scaleBar = { ScaleBar(Modifier.padding(mapPadding)) },
                attribution = {},
                logo = {},
                mapViewportState = mapViewportState,
                content = {
                    MapEffect(Unit) { mapView ->
                        val mapboxMap = mapView.mapboxMap
                        // MapEffect(Unit) runs once for the map view, so the style, source, layers
                        // and click listener are set up a single time.
                        mapView.compass.enabled = true
                        mapboxMap.loadStyle("mapbox://styles/mapbox/streets-v12")
                        // The getStyle callback runs once the style has loaded, so the source and
                        // layers are added to a ready style.
                        mapboxMap.getStyle { style ->
                            setupHallsLayers(context, mapboxMap, onIntent, style)
                        }

                    }
                    MapEffect(state.halls) { mapView ->
                        val hallsFeatures = state.halls.map { hall ->
                            Feature.fromGeometry(hall.buildPoint())
                                .apply { addNumberProperty("hallId", hall.id) }

                        }
                        // The whole feature list is swapped in each time. This relies on
                        // setupHallsLayers having already created the "halls" source. Each
                        // feature's hallId property is what queryHallAtPoint reads back.
                        mapView.mapboxMap.getStyle { style ->
                            updateHallSource(hallsFeatures, style)
                        }

                    }

                    state.selectedHall?.let { selected ->
                        key(selected.id) {
                            // key(selected.id) rebuilds the annotation when the selection moves to
                            // a different hall, rather than reusing the old one.
                            ViewAnnotation(
                                options = viewAnnotationOptions {
                                    // Binds the annotation to the "hall-points" layer id created
                                    // in setupHallsLayers.
                                    annotatedFeature(
                                        AnnotatedFeature.valueOf(
                                            AnnotatedLayerFeature.Builder()
                                                .layerId("hall-points")
                                                .build()
                                        )
                                    )
                                    geometry(selected.buildPoint())
                                    // A single BOTTOM anchor places the card above the hall's
                                    // coordinate, and allowOverlap keeps it shown even when it
                                    // collides with other annotations.
                                    variableAnchors(listOf(ViewAnnotationAnchorConfig.Builder().anchor(ViewAnnotationAnchor.BOTTOM).build()))
                                    allowOverlap(true)
                                }
                            ) {
                                // Tapping the card, not the pin, is what opens the hall.
                                HallAnnotation(hallName = selected.name) {
                                    onIntent(Intent.OpenHallClicked(selected.id))
                                }
                            }
                        }
                    }
                }
            )
        }
    }
}

private fun setupHallsLayers(
    context: Context,
    map: MapboxMap,
    onIntent: (Intent) -> Unit,
    style: Style
) {

    // Points within 5 dp of each other merge into clusters up to zoom 14. Beyond that zoom, every
    // hall is drawn as its own pin.
    val hallsSource = GeoJsonSource.Builder("halls")
        .cluster(true)
        .clusterMaxZoom(14)
        .clusterRadius(context.dpToPx(5f).toLong())
        .build()
    // The source has to be in the style before any layer that names its sourceId.
    style.addSource(hallsSource)

    val clusteredLayer = CircleLayer("clustered-halls", hallsSource.sourceId)
        .circleRadius(context.dpToPx(12f).toDouble())
        .circleColor(0x99EF5350.toInt())
    val expressions = Expression.Companion
    // The circle layer draws only clusters.
    style.addLayer(clusteredLayer.filter(hasPointCount(expressions)))

    // Draws each cluster's member count on top of its circle. Overlap is allowed so labels are not
    // hidden.
    style.addLayer(
        SymbolLayer("clustered-halls-count", hallsSource.sourceId)
            .textField(pointCountText(expressions))
            .textAllowOverlap(true)
            .filter(hasPointCount(expressions))
    )

    // The decoded drawable is scaled to PinSize and registered under the name "pin", which the
    // hall-points layer refers to.
    val pinBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_pin)
        .resizeKeepingAspectRatio(context, PinSize.value)

    style.addImage("pin", pinBitmap)

    // Shows only unclustered halls. The BOTTOM anchor puts the pin's tip on the coordinate.
    val symbolLayer = SymbolLayer("hall-points", hallsSource.sourceId)
        // Use the icon image from the style.
        .iconImage("pin")
        .iconAnchor(IconAnchor.BOTTOM)
        .iconAllowOverlap(true)
        .filter(hasNoPointCount(expressions))

    style.addLayer(symbolLayer)
    // The listener returns queryHallAtPoint's result, which is always true, so every map click
    // counts as consumed.
    map.addOnMapClickListener { point ->
        queryHallAtPoint(map, symbolLayer, onIntent, point)
    }

}

/**
 * Converts the tap to a screen pixel and queries rendered features on the pin layer only;
 * literal(true) as the filter accepts all of them. The result arrives asynchronously, after true
 * has already been returned. A null result value triggers no intent at all.
 */
private fun queryHallAtPoint(map: MapboxMap, symbolLayer: SymbolLayer, onIntent: (Intent) -> Unit, point: Point): Boolean {
    val screenPoint = map.pixelForCoordinate(point)
    map.queryRenderedFeatures(RenderedQueryGeometry(screenPoint), RenderedQueryOptions(
        listOf(symbolLayer.layerId),
        literal(true)
    )) { result ->
        result.value?.let { value ->
            if (value.isEmpty()) {
                // No pin under the tap, including a tap on a cluster circle, which sits in a
                // different layer, clears the selection.
                onIntent(Intent.SelectedHallDismissed)
                return@let
            }
            // Several pins may overlap; take the one closest to the tap.
            val winner = value.minBy { feature ->
                point.distanceFrom(feature.queriedFeature.feature.geometry()!! as Point)
            }
            // hallId was stored as a number property, so it is read back as a Number and narrowed
            // to Int.
            val hallId = winner.queriedFeature.feature.getNumberProperty("hallId").toInt()
            onIntent(Intent.HallPinClicked(hallId))
        }
    }
    return true
}

/**
 * Replaces the source's whole collection. The cast fails if the "halls" source has not been added
 * yet.
 */
private fun updateHallSource(
    hallsGeoJsonFeature: List<Feature>,
    style: Style
) {
    (style.getSource("halls") as GeoJsonSource)
        .featureCollection(FeatureCollection.fromFeatures(hallsGeoJsonFeature))
}

/**
 * GeoJSON takes longitude first. Both coordinates must be non-null, or `!!` throws while building
 * features or the annotation.
 */
private fun Hall.buildPoint(): Point = Point.fromLngLat(lon!!.toDouble(), lat!!.toDouble())

// Clusters carry a "point_count" property, single halls do not.
private fun hasPointCount(b: Expression.Companion): Expression = b.has("point_count")
/**
 * Turns the numeric cluster count into the text shown by the count layer.
 */
private fun pointCountText(b: Expression.Companion): Expression = b.toString(b.get("point_count"))
/**
 * Negating the cluster test selects the single-hall features drawn as pins.
 */
private fun hasNoPointCount(b: Expression.Companion): Expression = b.not(hasPointCount(b))
