// Stand-in for Mapbox Maps SDK for Android's gestures (com.mapbox.maps.plugin), which no registry here
// serves: map click listeners. A tap on the MapView stand-in calls them.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap

fun interface OnMapClickListener {
    /** Returns true when the click is consumed, so later listeners are not called. */
    fun onMapClick(point: Point): Boolean
}

fun MapboxMap.addOnMapClickListener(onMapClickListener: OnMapClickListener) {
    clickListeners += onMapClickListener
}
