/*
 * Draws the map's compass inset by the given padding; the screen passes status bar insets so the
 * compass sits clear of the status bar.
 */
package app.dalneria.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mapbox.maps.extension.compose.ornaments.compass.MapCompassScope

internal class MapContent(private val padding: PaddingValues) {
    @Composable
    fun drawMap(mapboxMap: MapCompassScope) {
        mapboxMap.apply {
            Compass(
                modifier = Modifier.padding(padding)
            )
        }
    }
}
