// Stand-in for Mapbox Maps SDK for Android (com.mapbox.maps), which no registry here serves: the event
// a camera change sends to subscribers.
package com.mapbox.maps

import java.util.Date

class CameraChanged(val cameraState: CameraState, val timestamp: Date)

fun interface CameraChangedCallback {
    fun run(cameraChanged: CameraChanged)
}
