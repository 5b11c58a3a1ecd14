/*
 * Flies the map viewport to a camera that sets only pitch and zoom, with a short or long animation
 * chosen by the soft flag.
 */
package app.di2

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.plugin.animation.MapAnimationOptions

fun MapViewportState.resetCamera(soft: Boolean) {
    // When cameraState is null, pitch falls back to 0.0 and zoom to 9.0.
    val baseCameraState = CameraOptions.Builder()
        .pitch(cameraState?.pitch ?: 0.0)
        .zoom(cameraState?.zoom ?: 9.0)
        .build()
    // soft = true gives a 300 ms flight; false gives 3500 ms.
    val resetOptions = MapAnimationOptions.Builder()
        .duration(if (soft) 300L else 3500L)
        .build()

    flyTo(baseCameraState, resetOptions)
}
