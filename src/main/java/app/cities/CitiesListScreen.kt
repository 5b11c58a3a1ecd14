package app.cities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.common.collectAsOneOff
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.pushVariant
import bririza.CreateCityFragment
import cafe.adriel.voyager.core.screen.Screen
import citieslist.CitiesListViewModel
import citieslist.CitiesListViewModel.CitiesListEffect
import citieslist.CitiesScreenStateView
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The cities of one country (Route.CitiesList): a city opens its halls, the add action opens the
 * add-city form of this country.
 */
class CitiesListScreen(private val countryId: Int) : Screen {

    @Composable
    override fun Content() {
        // Keyed on the country, so each country's list has its own view model.
        val viewModel: CitiesListViewModel = koinViewModel(
            key = "cities_$countryId",
            parameters = { parametersOf(CitiesListViewModel.Arg(countryId)) },
        )
        val state by viewModel.state.collectAsState()
        // Without a router the effects have nowhere to go and are dropped.
        val router = LocalRouter.current

        viewModel.events.collectAsOneOff { effect ->
            when (effect) {
                is CitiesListEffect.CityOpenedEffect ->
                    router?.pushVariant(Route.HallsList(effect.cityId))

                is CitiesListEffect.AddCityEffect ->
                    router?.pushFragment(CreateCityFragment.newInstance(effect.countryId))
            }
        }

        CitiesScreenStateView(
            state = state,
            onIntent = viewModel::handleIntent,
        )
    }
}
