/*
 * Builds the map screen: a full-screen map under a fixed center pin, a card with the current
 * center, a focus button and a Done button. Clicks, permission results and camera moves all leave
 * as intents through onIntent.
 */
package app.dalneria.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.di2.rememberRequestGeoPermission
import app.dalneria.ui.LocationViewModel.Intent
import app.dordaza.ui.PinSize
import app.ui.components.FlatCard
import app.ui.components.paddingWithFixMaterial3BottomPadding
import app.ui.offset
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import androidx.compose.ui.res.painterResource
import theme.ColorsProvider
import tk.welbezo.R

@Composable
fun StateView(state: LocationViewModel.State, mapViewportState: MapViewportState, onIntent: (Intent) -> Unit) {
    StateViewContent(state, mapViewportState, onIntent)
}

@Composable
private fun StateViewContent(
    state: LocationViewModel.State,
    mapViewportState: MapViewportState,
    onIntent: (Intent) -> Unit,
) {
    // The callback turns the permission result into an intent, so the receiver of onIntent, not
    // this screen, records whether location access was granted.
    val requestPermission = rememberRequestGeoPermission { isGranted ->
        onIntent(Intent.PermissionRequested(isGranted))
    }
    // Runs while the flag is false or null; the Unit key gives one request each time this branch
    // enters composition, and once state reports true the effect leaves composition.
    if (state.geoPermissionGranted != true) {
        LaunchedEffect(Unit) { requestPermission() }
    }

    Scaffold(
        floatingActionButton = {
            FloatingActionButton(
                onClick = { onIntent(Intent.FocusCurrentLocationClicked) },
                containerColor = ColorsProvider.colors.accent,
            ) {
                // The icon reflects the permission flag, while the click always sends the same
                // focus intent.
                FocusIconContent(state).drawFocusIcon()
            }
        },
        contentWindowInsets = WindowInsets.navigationBars,
    ) { padding ->
        Box(
            modifier = Modifier.paddingWithFixMaterial3BottomPadding(padding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Status bar insets keep the compass and scale bar clear of the status bar, since the
            // map draws under it.
            val mapPadding = WindowInsets.statusBars.asPaddingValues()
            // The map fills the box; empty logo and attribution slots remove those ornaments, and
            // the content lambda installs the camera listener.
            MapboxMap(
                modifier = Modifier.fillMaxSize(),
                compass = { MapContent(mapPadding).drawMap(this) },
                scaleBar = { MapOverlayContent(mapPadding).drawMapOverlay(this) },
                logo = {},
                attribution = {},
                mapViewportState = mapViewportState,
            ) {
                MapCameraContent(onIntent).drawCameraEffect(this)
            }
            // pin
            Image(
            painter = painterResource(R.drawable.ic_pin),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center)
                .size(PinSize)
                .offset(y = -0.5f),
            )
            // Scaffold bottom padding is applied first, then 16dp more, so the card sits above the
            // navigation bar with a margin.
            FlatCard(
                content = { FlatCardContent(state).drawCardContent(this) },
                modifier = Modifier
                    .padding(bottom = padding.calculateBottomPadding())
                    .padding(bottom = 16.dp)
                    .align(Alignment.BottomCenter),
            )

            // The Done button is pushed below the status bar by its top inset, then given a 16dp
            // margin in the top-end corner.
            FloatingActionButton(
                onClick = { onIntent(Intent.DoneClicked) },
                modifier = Modifier
                    .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                    .padding(16.dp)
                    .align(Alignment.TopEnd),
                containerColor = ColorsProvider.colors.accent,
            ) {
                Text("Done")
            }
        }
    }

}
