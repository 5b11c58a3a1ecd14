/*
 * Both lambdas are empty, so any map logo or attribution slot given them draws nothing.
 */
package app.dordaza.ui

import androidx.compose.runtime.Composable
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope

object HallsMapComposables {

    val MapOverlay: @Composable MapLogoScope.() -> Unit = {}

    val MapControls: @Composable MapAttributionScope.() -> Unit = {}
}
