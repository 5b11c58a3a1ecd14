/*
 * Holds composable lambdas that draw the cities screen from hand-built State values (a back
 * button, a filled list and a loading state), each passing an intent handler that does nothing.
 */
package citieslist

import androidx.compose.runtime.Composable
import app.ui.SampleData
import app.ui.components.AppBarBackButton

object CitiesListComposables {
    val lambda1 = @Composable {
        AppBarBackButton()
    }

    val lambda2 = @Composable {
        // Ten copies of the same sample city, so the list shows repeated rows.
        val cities = List(10) { SampleData.INSTANCE.city }
        val state = CitiesListViewModel.State(
            countryName = "🇷🇺 Russia",
            loading = false,
            cities = cities,
            addCityButtonEnabled = false,
        )
        CitiesScreenStateView(state, ::ignoreIntent)
    }

    val lambda3 = @Composable {
        val state = CitiesListViewModel.State(
            countryName = null,
            loading = true,
            addCityButtonEnabled = false,
        )
        CitiesScreenStateView(state, ::ignoreIntent)
    }

    private fun ignoreIntent(
        intent: CitiesListViewModel.CitiesListIntent
    ) {
    }

}
