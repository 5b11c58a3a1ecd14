package app.createsector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import ui.collectAsOneOff

class CreateSectorScreen(
    private val gymId: Int,
    private val routeId: Int? = null
) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow

        // The factory receives this screen's gymId and optional routeId, so the view model is
        // built for these arguments.
        val viewModel = getScreenModel<CreateSectorViewModel, CreateSectorViewModel.SectorEditViewModelFactory> { factory ->
            factory.createViewModel(gymId, routeId)
        }
        // Reading state through collectAsState makes Content recompose whenever the view model
        // emits new state.
        val state by viewModel.state.collectAsState()

        viewModel.effects.collectAsOneOff { effect ->
            when (effect) {
                CreateSectorViewModel.SectorEditEffect.GoBack -> navigator.n()
            }
        }

        showSectorState(state, viewModel::dispatch)

    }
}
