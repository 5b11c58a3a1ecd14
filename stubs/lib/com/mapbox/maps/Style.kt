// Stand-in for Mapbox Maps SDK for Android (com.mapbox.maps), which no registry here serves. A style
// is not downloaded: it keeps the sources, layers and images added to it, which the map's feature
// queries and its icon drawing read, and tells the map of each change.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(val styleURI: String) {
    internal val sources = linkedMapOf<String, Source>()
    /** Bottom to top. */
    internal val layers = mutableListOf<Layer>()
    internal val images = mutableMapOf<String, Bitmap>()
    /** Called on each change of the style or its sources' features: the map view draws again. */
    internal var changed: () -> Unit = {}

    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
        changed()
    }

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}
