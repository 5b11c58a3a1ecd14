/*
 * Shows the halls map screen. It collects the view model's state for rendering and turns its
 * one-off effects into navigation or camera moves, while user intents flow back through
 * dispatchIntent.
 */
package app.dordaza.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.currentOrThrow
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import app.config.GpsPoint
import app.common.collectAsOneOff
import app.common.toPoint
import app.di2.resetCamera
import app.composefragment.Route
import app.composefragment.LocalRouter
import app.composefragment.pushVariant
import app.nav.NavStackFragment
import org.koin.androidx.compose.koinViewModel

class HallsMapScreen : Screen {

    @Composable
    override fun Content() {
        // The cast throws ClassCastException unless the current router is a NavStackFragment.
        val stackFragment = LocalRouter.currentOrThrow as NavStackFragment

        val viewModel: HallMapViewModel = koinViewModel()
        val state: HallMapViewModel.State by viewModel.state.collectAsState()

        // The initial camera is remembered across recompositions: zoom 3 over the default point,
        // with no tilt or rotation.
        val mapViewportState = rememberMapViewportState {
            setCameraOptions {
                zoom(3.0)
                this.center(GpsPoint.getDefault().toPoint())
                pitch(0.0)
                bearing(0.0)
            }
        }

        viewModel.effects.collectAsOneOff { effect ->
            when (effect) {
                is HallMapViewModel.Effect.OpenHall -> stackFragment.pushVariant(Route.Hall(effect.hallId))
                is HallMapViewModel.Effect.FocusCurrentLocation -> mapViewportState.resetCamera(effect.fastTransition)
            }
        }

        HallsMapStateView(state, mapViewportState, viewModel::dispatchIntent)
    }
}
