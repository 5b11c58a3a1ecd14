/*
 * Picks the focus button's icon from the location permission flag.
 */
package app.dalneria.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationDisabled
import androidx.compose.material.icons.filled.MyLocation

internal class FocusIconContent(private val state: LocationViewModel.State) {
    @Composable
    fun drawFocusIcon() {
        Icon(
            imageVector = if (state.geoPermissionGranted == false)
                Icons.Filled.LocationDisabled
            else
                Icons.Filled.MyLocation,
            "focus me",
        )
    }
}
