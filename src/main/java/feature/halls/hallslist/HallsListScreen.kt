package feature.halls.hallslist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.common.collectAsOneOff
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.navigate
import app.nav.NavStackFragment
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class HallsListScreen(
    private val hallId: Int
) : Screen {

    @Composable
    override fun Content() {
		// The ViewModel receives hallId as its Koin parameter.
		val viewModel: HallsListViewModel = koinViewModel(parameters = { parametersOf(hallId) })
		// Throws if no router is provided higher in the composition.
		val router: NavStackFragment = LocalRouter.currentOrThrow
		val state = viewModel.state.collectAsState()
		// Each one-off event becomes a single navigation call.
		viewModel.events.collectAsOneOff {
			when (it) {
				is HallsListViewModel.Event.OpenHall -> router.navigate(Route.Hall(it.hallId))
				is HallsListViewModel.Event.OpenAddHall -> router.navigate(Route.CreateHall(it.cityId))
			}
		}

		HallsListScreen(
			state = state.value,
			intentDispatcher = viewModel::dispatch,
		)
    }
}
