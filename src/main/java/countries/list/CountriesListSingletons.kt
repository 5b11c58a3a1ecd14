package countries.list

import androidx.compose.foundation.layout.r_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.SampleData
import p1.a_2
import s1.n_2
import tk.welbezo.R
import x1.p0_2
import x1.y2_2

// Composable lambdas used by the countries list screen and its preview.
object CountriesListSingletons {

    /**
     * Each lambda is created once when the object initializes, and every caller reuses that
     * instance.
     */
    val titleComposable: @Composable () -> Unit = {
        y2_2.b(stringResource(R.string.countries_and_regions))
    }

    val mapComposable: @Composable () -> Unit = {
        p0_2.a(
            n_2.a(a_2.a.a()),
            "map",
            r_2.o(
                Modifier,
                f4.h_2.m(26)
            )
        )
    }

    val suggestionsComposable: @Composable () -> Unit = {
        y2_2.b(
            stringResource(R.string.suggestions)
        )
    }

    val allActiveComposable: @Composable () -> Unit = {
        y2_2.b(
            stringResource(R.string.all_active_countries)
        )
    }

    /**
     * Preview state: two suggested and ten regular entries, all built from the same sample country
     * and layer, so every row looks alike; intents are ignored.
     */
    val previewComposable: @Composable () -> Unit = {
        val state = CountriesListViewModel.CountrySelectionState(
            suggestedCountries = List(2) {
                CountryItemState(
                    country = SampleData.country,
                    layer = SampleData.layer
                )
            },
            countries = List(10) {
                CountryItemState(
                    country = SampleData.country,
                    layer = SampleData.layer
                )
            }
        )
        CountriesListScreenStateView(state) { }
    }
}
