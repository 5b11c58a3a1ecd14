/*
 * Shows the sector edit screen for a gym, optionally tied to a route. It creates a view model
 * through a Koin-injected factory, renders its state with showSectorState and passes user actions
 * back through dispatch. Effects go through collectAsOneOff, and GoBack pops the navigator.
 */
package app.createsector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import app.common.collectAsOneOff
import org.koin.compose.koinInject

class CreateSectorScreen(
    private val gymId: Int,
    private val routeId: Int? = null
) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow

        val factory = koinInject<SectorEditViewModel.SectorEditViewModelFactory>()
        // rememberScreenModel keeps the view model for this screen's lifetime, so the factory runs
        // once rather than on every recomposition.
        val viewModel = rememberScreenModel { factory.createViewModel(gymId, routeId) }
        val state by viewModel.state.collectAsState()

        viewModel.effects.collectAsOneOff { effect ->
            when (effect) {
                SectorEditViewModel.SectorEditEffect.GoBack -> navigator.pop()
            }
        }

        showSectorState(state, viewModel::dispatch)

    }
}
