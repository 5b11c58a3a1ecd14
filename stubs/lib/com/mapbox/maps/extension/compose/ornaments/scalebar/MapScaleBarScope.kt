// Stand-in for the Mapbox Maps SDK's Compose extension (com.mapbox.maps.extension.compose), which no
// registry here serves: the map's scale bar slot. Nothing is drawn for a map, so ScaleBar shows nothing.
package com.mapbox.maps.extension.compose.ornaments.scalebar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MapScaleBarScope internal constructor() {
    @Composable
    fun ScaleBar(modifier: Modifier = Modifier) {
    }
}
