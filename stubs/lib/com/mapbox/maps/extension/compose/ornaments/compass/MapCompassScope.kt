// Stand-in for the Mapbox Maps SDK's Compose extension (com.mapbox.maps.extension.compose), which no
// registry here serves: the map's compass slot. Nothing is drawn for a map, so Compass shows nothing.
package com.mapbox.maps.extension.compose.ornaments.compass

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MapCompassScope internal constructor() {
    @Composable
    fun Compass(modifier: Modifier = Modifier) {
    }
}
