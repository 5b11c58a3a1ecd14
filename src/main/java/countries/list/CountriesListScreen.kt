/*
 * Shows the country list by taking the view model from Koin, feeding its collected state into
 * CountriesListScreenStateView and sending user intents back through vm::onIntent. One-off effects
 * from vm.events go to a remembered collector. That collector either pushes AddCountryScreen onto
 * the Voyager navigator or pushes a route onto the router.
 */
package countries.list

import addcountry.AddCountryScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.common.collectAsOneOff
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.pushVariant
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.androidx.compose.koinViewModel

class CountriesListScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val router = LocalRouter.currentOrThrow

        val vm = koinViewModel<CountrySelectionViewModel>()
        val state by vm.state.collectAsState()
        val events = vm.events

        // Keyed on navigator and router, so the lambda that captures them is rebuilt only when one
        // of them changes.
        val effectCollector =
            remember<suspend (Any?) -> Unit>(navigator, router) { { effect ->
                when (effect) {
                    CountrySelectionViewModel.CountrySelectionEffect.GotoAddCountry -> {
                        // The goBack callback pops this same navigator, so leaving the add screen
                        // just removes it from the stack.
                        navigator.push(
                            AddCountryScreen(
                                goBack = { navigator.pop() }
                            )
                        )
                    }
                    CountrySelectionViewModel.CountrySelectionEffect.GotoHallsMap -> {
                        router.pushVariant(Route.HallsMap)
                    }
                    is CountrySelectionViewModel.CountrySelectionEffect.GotoCountry -> {
                        // The effect's countryId is passed unchanged into the CitiesList route.
                        router.pushVariant(Route.CitiesList(effect.countryId))
                    }
                }
            } }

        events.collectAsOneOff(effectCollector)

        // Remembering vm::onIntent keyed on vm gives the view the same function instance across
        // recompositions while the view model stays the same.
        CountriesListScreenStateView(
            state = state,
            onIntent = remember(vm) { vm::onIntent }
        )
    }
}
