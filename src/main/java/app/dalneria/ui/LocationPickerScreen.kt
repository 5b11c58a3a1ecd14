/*
 * Shows a map for picking a GPS point and hands the picked point to the screen beneath it in the
 * Voyager stack. The view model comes from Koin, keyed by the route's string form and given that
 * route as its argument. Its state sets where the camera starts and feeds StateView. Its one-off
 * effects either pop this screen and deliver the point, or move the camera back to the current
 * location.
 */
package app.dalneria.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.common.collectAsOneOff
import app.common.toPoint
import app.config.GpsPoint
import app.di2.resetCamera
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class LocationPickerScreen(private val route: GpsPoint?) : Screen {
	interface LocationPickerResultListener {
		fun onResult(gpsPoint: GpsPoint)
	}

	@Composable
	override fun Content() {
		val navigator = LocalNavigator.currentOrThrow
		// A null route still gives a key string, so pickers opened without a point share one key.
		val key = route.toString()
		val parametersDefinition = { makeParams(this) }
		val viewModel = koinViewModel<LocationViewModel>(
			key = key,
			parameters = parametersDefinition
		)
		val viewState = viewModel.state.collectAsState().value
		// The init block runs when the viewport state is created, so the camera starts at the
		// centre of the state seen at that moment. Later changes to the centre do not move it.
		val configure: (MapViewportState.() -> Unit) = { configureViewport(viewState, this) }
		val viewportState = rememberMapViewportState(init = configure)
		viewModel.effects.collectAsOneOff { effect ->
			when (effect) {
				is LocationViewModel.Effect.Done                 -> {
					// Popping first makes lastItem the screen below, which must implement
					// LocationPickerResultListener or this throws.
					navigator.pop()
					// The screen below is expected to receive the picked point
					val resultListener = navigator.lastItem as? LocationPickerResultListener
						?: error("Result listener not found: ${navigator.lastItem::class.simpleName} do not implement ${LocationPickerResultListener::class.simpleName}")
					resultListener.onResult(effect.gpsPoint)
				}

				is LocationViewModel.Effect.FocusCurrentLocation -> viewportState.resetCamera(
					effect.fastTransition
				)
			}
		}
		// Passing dispatch lets StateView send user actions back to the view model, which answers
		// with new state or effects.
		StateView(viewState, viewportState, viewModel::dispatch)
	}

	private fun makeParams(screen: LocationPickerScreen) =
		parametersOf(LocationViewModel.Arg(screen.route))

	private fun configureViewport(state: LocationViewModel.State, viewport: MapViewportState) = with(viewport) {
		setCameraOptions {
			configureCamera(state, this)
		}
	}

	private fun configureCamera(state: LocationViewModel.State, builder: CameraOptions.Builder) =
		with(builder) {
			// The camera starts at zoom 3.0, flat (pitch 0) and facing north (bearing 0), centred
			// on the state's centre.
			zoom(3.0)
			center(state.center.toPoint())
			pitch(0.0)
			bearing(0.0)
		}
}
