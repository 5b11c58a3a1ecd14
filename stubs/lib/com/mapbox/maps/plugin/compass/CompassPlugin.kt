// Stand-in for Mapbox Maps SDK for Android's compass (com.mapbox.maps.plugin), which no registry here
// serves. It keeps its setting; no compass is drawn.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassPlugin internal constructor() {
    /** Whether the compass is shown. */
    var enabled: Boolean = true
}

val MapView.compass: CompassPlugin
    get() = compassPlugin
