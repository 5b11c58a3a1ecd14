package countries.list

import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import topappbar.AddButton as AppBarAddButton
import topappbar.MyTopAppBar
import countries.list.CountrySelectionViewModel.CountrySelectionIntent
import countries.list.CountrySelectionViewModel.State as CountrySelectionState
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.NavigationListButton
import app.sectioncolumn.section
import app.ui.components.MyPullToRefreshBox
import app.ui.components.paddingWithFixMaterial3BottomPadding

/**
 * A stateless view that sends every user action back as an intent through onIntent.
 */
@Composable
internal fun CountriesListScreenStateView(
    state: CountrySelectionState,
    onIntent: (CountrySelectionIntent) -> Unit,
) {
    // One state.loading flag drives both the top bar's loading indicator and the pull-to-refresh
    // spinner, so they always show together.
    Scaffold(
        topBar = {
            MyTopAppBar(
                title = CountriesListSingletons.titleComposable,
                actions = {
                    IconButton(
                        onClick = { onIntent(CountrySelectionIntent.MapClicked) },
                        content = CountriesListSingletons.mapComposable,
                    )
                    if (state.addCountryButtonVisible) {
                        // The add action appears only when the state allows it.
                        AppBarAddButton {
                            onIntent(CountrySelectionIntent.AddCountryClicked)
                        }
                    }
                },
                isLoading = state.loading,
            )
        },
    ) { padding ->
        MyPullToRefreshBox(
            modifier = Modifier.paddingWithFixMaterial3BottomPadding(padding),
            isRefreshing = state.loading,
            onRefresh = { onIntent(CountrySelectionIntent.RefreshListRequested) }
        ) {
            LazySectionColumn {
                // The suggestions section is only shown when there is something to suggest
                if (state.suggestedCountries.isNotEmpty()) section(
                    sectionHeaderContent = CountriesListSingletons.suggestionsComposable,
                    items = state.suggestedCountries
                ) { CountryItem(it, onIntent) }

                // The full list is always shown, even when empty, and comes after the optional
                // suggestions block so suggestions stay at the top.
                section(
                    sectionHeaderContent = CountriesListSingletons.allActiveComposable,
                    items = state.countries
                ) { CountryItem(it, onIntent) }
            }
        }
    }
}

@Composable
private fun CountryItem(countryItem: CountryItemState, onIntent: (CountrySelectionIntent) -> Unit) {
    // The city count shows as blank text while countryStats or its count is null, so the row still
    // renders without a number. A click sends only the country id, not the whole item.
    NavigationListButton(
        headlineContent = {
            Text(text = countryItem.country.flag + " " + countryItem.country.name)
        },
        trailingContent = {
            Text(
                text = countryItem.countryStats?.citiesCount?.toString() ?: "",
                style = MaterialTheme.typography.labelMedium
            )
        },
        onClick = { onIntent(CountrySelectionIntent.CountryClicked(countryItem.country.id)) },
    )
}
