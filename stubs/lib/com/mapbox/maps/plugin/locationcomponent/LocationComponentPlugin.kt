// Stand-in for Mapbox Maps SDK for Android's location component (com.mapbox.maps.plugin), which no
// registry here serves. It keeps its setting; no location puck is drawn.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView

class LocationComponentPlugin internal constructor() {
    /** Whether the user's location is shown on the map. */
    var enabled: Boolean = false
}

val MapView.location: LocationComponentPlugin
    get() = locationPlugin
