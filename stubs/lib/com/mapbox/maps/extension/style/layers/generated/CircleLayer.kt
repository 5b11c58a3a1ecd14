// Stand-in for Mapbox Maps SDK for Android's style extension (com.mapbox.maps.extension.style), which
// no registry here serves: a layer that shows point features as circles.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    /** Circle radius in density-independent pixels. */
    var circleRadius: Double? = null
        private set
    var circleColor: Int? = null
        private set

    fun circleRadius(circleRadius: Double): CircleLayer = apply { this.circleRadius = circleRadius }

    fun circleColor(circleColor: Int): CircleLayer = apply { this.circleColor = circleColor }

    fun filter(filter: Expression): CircleLayer = apply { this.filter = filter }
}
