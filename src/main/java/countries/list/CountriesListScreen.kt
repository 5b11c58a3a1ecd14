package countries.list

import addcountry.AddCountryScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.common.collectAsOneOff
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.navigateTo
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import citieslist.CitiesListScreen

class CountriesListScreen : Screen {

    @Composable
    override fun Content() {
        // Both lookups throw if the composition provides no navigator or router.
        val navigator = LocalNavigator.currentOrThrow
        val router = LocalRouter.currentOrThrow

        val vm = hiltViewModel<CountriesListViewModel>()
        val state by vm.state.collectAsState()
        val events = vm.events

        // Keyed on navigator and router so the collector is rebuilt when either changes and never
        // acts on a stale instance.
        val effectCollector =
            remember<suspend (CountriesListViewModel.CountrySelectionEffect) -> Unit>(navigator, router) { { effect ->
                when (effect) {
                    CountriesListViewModel.CountrySelectionEffect.GotoAddCountry -> {
                        // The add-country screen goes on the Voyager navigator and removes itself
                        // through goBack.
                        navigator.push(
                            AddCountryScreen(
                                goBack = { navigator.pop() }
                            )
                        )
                    }
                    CountriesListViewModel.CountrySelectionEffect.GotoDordaZa -> {
                        router.navigateTo(Route.DordaZa)
                    }
                    is CountriesListViewModel.CountrySelectionEffect.GotoCountry -> {
                        // Ignore the request while another navigation is in progress
                        if (!router.isNavigating()) {
                            router.push(CitiesListScreen.newInstance(effect.countryId))
                        }
                    }
                }
            } }

        events.collectAsOneOff(effectCollector)

        CountriesListScreenStateView(
            state = state,
            onIntent = remember(vm) { vm::dispatch }
        )
    }
}
