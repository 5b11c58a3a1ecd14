// Stand-in for Mapbox Maps SDK for Android (com.mapbox.maps), which no registry here serves: where the
// camera is.
package com.mapbox.maps

import com.mapbox.geojson.Point

data class CameraState(
    val center: Point,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
) {
    /** This state with the non-null fields of [options] put in. */
    internal fun with(options: CameraOptions) = CameraState(
        center = options.center ?: center,
        zoom = options.zoom ?: zoom,
        bearing = options.bearing ?: bearing,
        pitch = options.pitch ?: pitch,
    )
}
