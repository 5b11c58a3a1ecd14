/*
 * Sets up the map once: enables the location component, loads the streets style and reports each
 * camera change as a center-changed intent.
 */
package app.dalneria.ui

import com.mapbox.maps.CameraChanged
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.location
import app.common.toLatLng
import app.dalneria.ui.LocationViewModel.Intent

internal class MapCameraEffect(private val onIntent: (Intent) -> Unit) {
    suspend fun invokeWithMapView(mapView: MapView) {
        val mapboxMap = mapView.mapboxMap
        mapView.location.apply { enabled = true }
        mapboxMap.loadStyle("mapbox://styles/mapbox/streets-v12")
        mapboxMap.subscribeCameraChanged { changed -> onCameraChanged(changed) }
    }

    private fun onCameraChanged(changed: CameraChanged) {
        val center = changed.cameraState.center
        // The center is converted to LatLng before it leaves the map layer.
        onIntent(Intent.CenterChanged(center.toLatLng()))
    }
}
