// Stand-in for Mapbox Maps SDK for Android (com.mapbox.maps), which no registry here serves: where a
// view annotation is attached and how it is anchored.
package com.mapbox.maps

import com.mapbox.geojson.Geometry

/**
 * Builders for what a view annotation is pinned to (a geometry or a layer feature) and how it is
 * anchored; unlike the Mapbox SDK, whose anchors also include TOP, LEFT, RIGHT and corners, this
 * stub offers only CENTER and BOTTOM.
 */
enum class ViewAnnotationAnchor {
    CENTER,
    BOTTOM,
}

class ViewAnnotationAnchorConfig private constructor(val anchor: ViewAnnotationAnchor) {
    class Builder {
        private var anchor = ViewAnnotationAnchor.CENTER

        fun anchor(anchor: ViewAnnotationAnchor): Builder = apply { this.anchor = anchor }

        fun build(): ViewAnnotationAnchorConfig = ViewAnnotationAnchorConfig(anchor)
    }
}

class AnnotatedLayerFeature private constructor(val layerId: String?) {
    class Builder {
        private var layerId: String? = null

        fun layerId(layerId: String): Builder = apply { this.layerId = layerId }

        fun build(): AnnotatedLayerFeature = AnnotatedLayerFeature(layerId)
    }
}

/** What an annotation is attached to: a geometry or a feature of a layer. */
class AnnotatedFeature private constructor(
    val geometry: Geometry?,
    val annotatedLayerFeature: AnnotatedLayerFeature?,
) {
    companion object {
        @JvmStatic
        fun valueOf(geometry: Geometry): AnnotatedFeature = AnnotatedFeature(geometry, null)

        @JvmStatic
        fun valueOf(feature: AnnotatedLayerFeature): AnnotatedFeature = AnnotatedFeature(null, feature)
    }
}

class ViewAnnotationOptions private constructor(
    val annotatedFeature: AnnotatedFeature?,
    val variableAnchors: List<ViewAnnotationAnchorConfig>?,
    val allowOverlap: Boolean?,
) {
    class Builder {
        private var annotatedFeature: AnnotatedFeature? = null
        private var variableAnchors: List<ViewAnnotationAnchorConfig>? = null
        private var allowOverlap: Boolean? = null

        fun annotatedFeature(annotatedFeature: AnnotatedFeature?): Builder = apply { this.annotatedFeature = annotatedFeature }

        fun variableAnchors(variableAnchors: List<ViewAnnotationAnchorConfig>?): Builder = apply { this.variableAnchors = variableAnchors }

        fun allowOverlap(allowOverlap: Boolean?): Builder = apply { this.allowOverlap = allowOverlap }

        fun build(): ViewAnnotationOptions = ViewAnnotationOptions(annotatedFeature, variableAnchors, allowOverlap)
    }
}
