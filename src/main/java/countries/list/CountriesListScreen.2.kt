package countries.list

import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import appbar.AppBarAddButton
import appbar.MyTopAppBar
import countries.list.CountriesListContract.CountrySelectionIntent
import countries.list.CountriesListContract.CountrySelectionState
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.NavigationListButton
import lists.section
import app.ui.components.MyPullToRefreshBox
import pullrefresh.paddingWithFixMaterial3BottomPadding

/**
 * A stateless view that sends every user action back as an intent through onIntent.
 */
@Composable
private fun CountriesListScreenStateView(
    state: CountrySelectionState,
    onIntent: (CountrySelectionIntent) -> Unit,
) {
    // One state.isLoading flag drives both the top bar's loading indicator and the pull-to-refresh
    // spinner, so they always show together.
    Scaffold(
        topBar = {
            MyTopAppBar(
                titleContent = CountriesListSingletons.titleComposable,
                actions = {
                    IconButton(
                        onClick = { onIntent(CountrySelectionIntent.ActionIconClicked) },
                        content = CountriesListSingletons.actionIconComposable,
                    )
                    if (state.addCountryButtonVisible) {
                        // The add action appears only when the state allows it.
                        AppBarAddButton {
                            onIntent(CountrySelectionIntent.AddCountryClicked)
                        }
                    }
                },
                isLoading = state.isLoading,
            )
        },
    ) { padding ->
        MyPullToRefreshBox(
            modifier = Modifier.paddingWithFixMaterial3BottomPadding(padding),
            isRefreshing = state.isLoading,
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
    // renders without a number. A click sends only the ISO2 code, not the whole item.
    NavigationListButton(
        headline = {
            Text(text = countryItem.country.flag + " " + countryItem.country.name)
        },
        trailing = {
            Text(
                text = countryItem.countryStats?.citiesCount?.toString() ?: "",
                style = MaterialTheme.typography.k
            )
        },
        showChevron = true,
        onClick = { onIntent(CountrySelectionIntent.CountryClicked(countryItem.country.iso2)) },
    )
}
