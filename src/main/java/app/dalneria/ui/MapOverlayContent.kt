/*
 * Draws the map's scale bar inset by the given padding; the screen passes status bar insets so the
 * bar sits below the system status bar.
 */
package app.dalneria.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope

internal class MapOverlayContent(private val padding: PaddingValues) {
    @Composable
    fun drawMapOverlay(mapOverlay: MapScaleBarScope) {
        mapOverlay.apply {
            ScaleBar(
                modifier = Modifier.padding(padding)
            )
        }
    }
}
