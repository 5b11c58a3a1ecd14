/*
 * Wraps the map setup in a MapEffect so it runs with the underlying MapView.
 */
package app.dalneria.ui

import androidx.compose.runtime.Composable
import app.dalneria.ui.LocationViewModel.Intent
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMapScope

internal class MapCameraContent(private val onIntent: (Intent) -> Unit) {
    @Composable
    fun drawCameraEffect(scope: MapboxMapScope) {
        scope.apply {
            // Keyed on Unit, so the setup runs once when the effect enters composition, not on
            // every recomposition.
            MapEffect(Unit) { mapView: MapView ->
                val effect = MapCameraEffect(onIntent)
                effect.invokeWithMapView(mapView)
            }
        }
    }
}
