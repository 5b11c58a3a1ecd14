// Stand-in for Mapbox Maps SDK for Android's style extension (com.mapbox.maps.extension.style), which
// no registry here serves: a layer that shows point features as an icon and a text.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    /** Id of a style image (Style.addImage). */
    var iconImage: String? = null
        private set
    var iconAnchor: IconAnchor? = null
        private set
    var iconAllowOverlap: Boolean? = null
        private set
    var textField: Expression? = null
        private set
    var textAllowOverlap: Boolean? = null
        private set

    fun iconImage(iconImage: String): SymbolLayer = apply { this.iconImage = iconImage }

    fun iconAnchor(iconAnchor: IconAnchor): SymbolLayer = apply { this.iconAnchor = iconAnchor }

    fun iconAllowOverlap(iconAllowOverlap: Boolean): SymbolLayer = apply { this.iconAllowOverlap = iconAllowOverlap }

    fun textField(textField: Expression): SymbolLayer = apply { this.textField = textField }

    fun textAllowOverlap(textAllowOverlap: Boolean): SymbolLayer = apply { this.textAllowOverlap = textAllowOverlap }

    fun filter(filter: Expression): SymbolLayer = apply { this.filter = filter }
}
