// Stand-in for the Mapbox Maps SDK's Compose extension (com.mapbox.maps.extension.compose), which no
// registry here serves: the camera of a MapboxMap, set from outside it. Camera moves are not animated:
// they take effect at once. Options set before a map is shown are applied when one is.
package com.mapbox.maps.extension.compose.animation.viewport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.MapAnimationOptions

class MapViewportState {
    private var map: MapboxMap? = null
    private val pending = mutableListOf<CameraOptions>()

    /** Where the camera of the shown map is; null while no map is shown. */
    val cameraState: CameraState?
        get() = map?.cameraState

    fun setCameraOptions(cameraOptions: CameraOptions) {
        map?.setCamera(cameraOptions) ?: pending.add(cameraOptions)
    }

    fun setCameraOptions(block: CameraOptions.Builder.() -> Unit) {
        setCameraOptions(CameraOptions.Builder().apply(block).build())
    }

    /** Moves the camera to [cameraOptions]; [completionListener] hears true once it is there. */
    fun flyTo(
        cameraOptions: CameraOptions,
        animationOptions: MapAnimationOptions? = null,
        completionListener: ((isFinished: Boolean) -> Unit)? = null,
    ) {
        setCameraOptions(cameraOptions)
        completionListener?.invoke(true)
    }

    internal fun attach(map: MapboxMap) {
        this.map = map
        pending.forEach(map::setCamera)
        pending.clear()
    }

    internal fun detach(map: MapboxMap) {
        if (this.map === map) this.map = null
    }
}

/** A viewport state, made once with [init] run on it. */
@Composable
fun rememberMapViewportState(
    key: String? = null,
    init: MapViewportState.() -> Unit = {},
): MapViewportState = remember(key) { MapViewportState().apply(init) }
