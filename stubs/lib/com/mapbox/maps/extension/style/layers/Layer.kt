// Stand-in for Mapbox Maps SDK for Android's style extension (com.mapbox.maps.extension.style), which
// no registry here serves: a style's layers, kept in order.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression

abstract class Layer(val layerId: String, val sourceId: String) {
    /** Only features this is true for are shown; null shows all. */
    var filter: Expression? = null
        internal set
}

/** Adds [layer] on top of the style's layers; a layer id may be used once per style. */
fun Style.addLayer(layer: Layer) {
    check(layers.none { it.layerId == layer.layerId }) { "Layer with id '${layer.layerId}' already exists" }
    layers += layer
    changed()
}
