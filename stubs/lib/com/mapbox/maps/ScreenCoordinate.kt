// Stand-in for Mapbox Maps SDK for Android (com.mapbox.maps), which no registry here serves: a point
// on the map view, in pixels from its top left corner.
package com.mapbox.maps

data class ScreenCoordinate(val x: Double, val y: Double)
