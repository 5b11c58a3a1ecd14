/*
 * Fixed composable lambdas are kept as vals of an object, so each is created once and the same
 * instance is reused wherever it is passed. Titles and headers read their text from string
 * resources. The preview builds a State with two suggested and ten listed countries and renders it
 * through CountriesListScreenStateView with an intent handler that does nothing.
 */
package countries.list

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Map
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.SampleData
import tk.welbezo.R

// Composable lambdas used by the countries list screen and its preview.
object CountriesListSingletons {

    val titleComposable: @Composable () -> Unit = {
        Text(stringResource(R.string.countries_and_regions))
    }

    /**
     * The content description "map" is a literal string rather than a resource, and the icon is
     * fixed at 26dp.
     */
    val mapComposable: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Map,
            "map",
            Modifier.size(26.dp)
        )
    }

    val suggestionsComposable: @Composable () -> Unit = {
        Text(
            stringResource(R.string.suggestions)
        )
    }

    val allActiveComposable: @Composable () -> Unit = {
        Text(
            stringResource(R.string.all_active_countries)
        )
    }

    /**
     * All twelve items reuse the same sample country and layer, so the preview shows identical
     * rows.
     */
    val previewComposable: @Composable () -> Unit = {
        val state = CountrySelectionViewModel.State(
            suggestedCountries = List(2) {
                CountryItemState(
                    country = SampleData.INSTANCE.country,
                    countryStats = SampleData.INSTANCE.layer
                )
            },
            countries = List(10) {
                CountryItemState(
                    country = SampleData.INSTANCE.country,
                    countryStats = SampleData.INSTANCE.layer
                )
            }
        )
        CountriesListScreenStateView(state) { }
    }
}
