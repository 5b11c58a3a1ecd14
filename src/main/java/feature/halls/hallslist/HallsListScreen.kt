/*
 * Voyager screen that lists the halls of one city. It obtains a CityHallsViewModel bound to cityId
 * and renders its state through hallsListScreen. User actions go back to the ViewModel's onIntent,
 * and its event stream is turned into router pushes.
 */
package feature.halls.hallslist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.common.collectAsOneOff
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.pushVariant
import app.nav.NavStackFragment
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class HallsListScreen(
    private val cityId: Int
) : Screen {

    @Composable
    override fun Content() {
		// The ViewModel receives cityId as its Koin parameter.
		val viewModel: CityHallsViewModel = koinViewModel(parameters = { parametersOf(cityId) })
		// currentOrThrow throws when no router has been provided by an enclosing composition, so
		// this screen must be hosted under one.
		val router: NavStackFragment = LocalRouter.currentOrThrow
		// The state value is read below, so each new state recomposes the list.
		val state = viewModel.state.collectAsState()
		// Navigation comes through events rather than state; each event pushes the matching route,
		// either a hall by id or hall creation for the given city.
		viewModel.events.collectAsOneOff {
			when (it) {
				is CityHallsViewModel.Event.OpenHall -> router.pushVariant(Route.Hall(it.hallId))
				is CityHallsViewModel.Event.OpenAddHall -> router.pushVariant(Route.CreateHall(it.cityId))
			}
		}

		hallsListScreen(
			hallsListScreenState = state.value,
			onActionPerformed = viewModel::onIntent,
		)
    }
}
