// Stand-in for Mapbox Maps SDK for Android (com.mapbox.maps), which no registry here serves: the
// camera values to set; a null field leaves that value as it is.
package com.mapbox.maps

import com.mapbox.geojson.Point

class CameraOptions private constructor(
    val center: Point?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?,
) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null

        fun center(center: Point?): Builder = apply { this.center = center }

        fun zoom(zoom: Double?): Builder = apply { this.zoom = zoom }

        fun bearing(bearing: Double?): Builder = apply { this.bearing = bearing }

        fun pitch(pitch: Double?): Builder = apply { this.pitch = pitch }

        fun build(): CameraOptions = CameraOptions(center, zoom, bearing, pitch)
    }
}
