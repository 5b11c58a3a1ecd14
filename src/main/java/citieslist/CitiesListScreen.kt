/*
 * Renders the cities list screen from a view model state and sends every user action back as an
 * intent. CitiesScreenStateView builds the top bar, the empty-list label and a pull-to-refresh
 * list from the state, and CityItem draws one row per city. Adding, refreshing and tapping a city
 * all go through the single onIntent callback, so these composables keep no state of their own.
 */
package citieslist

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import models.entities.City
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.NavigationListButton
import app.sectioncolumn.section
import app.ui.components.EmptyScreenLabel
import app.ui.components.MyPullToRefreshBox
import app.ui.components.paddingWithFixMaterial3BottomPadding
import topappbar.AddButton
import topappbar.MyTopAppBar
import topappbar.TopAppBarNavigation
import tk.welbezo.R

@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun CitiesScreenStateView(
    state: CitiesListViewModel.State,
    onIntent: (CitiesListViewModel.CitiesListIntent) -> Unit,
) {
    // The same loading value drives both the top bar indicator and the refresh spinner, so the
    // two always show together.
    Scaffold(
        topBar = {
            MyTopAppBar(
                title = {
                    Row(
                        modifier = Modifier,
                    ) {
                        Text(text = stringResource(R.string.cities))
                        // When countryName is null, only the localized title shows; otherwise the
                        // country name follows it at half opacity in a smaller text style.
                        if (state.countryName != null) {
                            Text(
                                text = state.countryName,
                                modifier = Modifier.alpha(0.5f),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                },
                navigation = TopAppBarNavigation.None,
                actions = {
                    AddButton(
                        enabled = state.addCityButtonEnabled,
                        onClick = { onIntent(CitiesListViewModel.CitiesListIntent.AddCityClicked) }
                    )
                },
                isLoading = state.loading
            )
        },
        content = { padding ->
            if (state.cities.isEmpty()) {
                // The label is drawn alongside the refresh box rather than in place of it, so
                // pull-to-refresh still works when there are no cities.
                EmptyScreenLabel(stringResource(R.string.no_cities))
            }
            MyPullToRefreshBox(
                isRefreshing = state.loading,
                onRefresh = {onIntent(CitiesListViewModel.CitiesListIntent.Refresh)},
                modifier = Modifier.paddingWithFixMaterial3BottomPadding(padding)
            ) {
                LazySectionColumn {
                    // Rows appear in the same order as state.cities, one CityItem for each city.
                    section(state.cities) { city: City ->
                        CityItem(
                            city = city,
                            onIntent = onIntent
                        )
                    }
                }
            }
        }
    )
}

/**
 * The headline is the city name and the supporting line is hallsCount as plain digits, for example
 * 3 becomes "3". A tap sends CityClicked with only the city's id, not the whole City.
 */
@Composable
private fun CityItem(
    city: City,
    onIntent: (CitiesListViewModel.CitiesListIntent) -> Unit,
) {
    NavigationListButton(
        headlineContent = { Text(text = city.name) },
        supportingContent = {
            Text(
                text = city.hallsCount.toString(),
                style = MaterialTheme.typography.labelMedium,
            )
        },
        selected = true,
        onClick = { onIntent(CitiesListViewModel.CitiesListIntent.CityClicked(city.id)) },
    )
}
