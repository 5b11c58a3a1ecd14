// Stand-in for Mapbox Maps SDK for Android's style extension (com.mapbox.maps.extension.style), which
// no registry here serves: a source of GeoJSON features. Clustering settings are kept, but points are
// not merged into clusters.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(
    sourceId: String,
    val cluster: Boolean,
    val clusterMaxZoom: Long?,
    val clusterRadius: Long?,
) : Source(sourceId) {
    /** The features last set; empty until then. */
    internal var features: List<Feature> = emptyList()
        private set

    fun featureCollection(value: FeatureCollection): GeoJsonSource = apply {
        features = value.features().orEmpty()
        style?.changed?.invoke()
    }

    class Builder(private val sourceId: String) {
        private var cluster = false
        private var clusterMaxZoom: Long? = null
        private var clusterRadius: Long? = null

        fun cluster(value: Boolean): Builder = apply { cluster = value }

        fun clusterMaxZoom(value: Long): Builder = apply { clusterMaxZoom = value }

        fun clusterRadius(value: Long): Builder = apply { clusterRadius = value }

        fun build(): GeoJsonSource = GeoJsonSource(sourceId, cluster, clusterMaxZoom, clusterRadius)
    }
}
