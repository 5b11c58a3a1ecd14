/*
 * Voyager screen that takes its view model from Koin and renders that view model's state with
 * CreateCountryStateView. It passes user input back to the view model's onIntent and turns one-off
 * GoBack navigation events into the goBack callback.
 */
package addcountry

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.common.collectAsOneOff
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import org.koin.compose.getKoin

class AddCountryScreen(
    private val goBack: () -> Unit,
) : Screen {

    @Composable
    override fun Content() {
        val koin = getKoin()
        // rememberScreenModel keeps the view model for the life of this screen, so Koin is asked
        // for it only once, not on every recomposition.
        val viewModel: AddCountryViewModel = rememberScreenModel { koin.get() }
        val state = viewModel.state.collectAsState().value
        viewModel.navigationChannel.collectAsOneOff { event ->
            when (event) {
                AddCountryViewModel.NavigationEvent.GoBack -> goBack()
            }
        }

        CreateCountryStateView(state, viewModel::onIntent)
    }
}
