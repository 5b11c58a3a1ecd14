/*
 * Renders the climbing-gym list screen for one city from a CityHallsViewModel.State snapshot, and
 * turns user gestures into CityHallsViewModel.Intent values sent through onActionPerformed. The
 * public entry point delegates to a private builder that wraps everything in AppTheme and a
 * Scaffold. The top bar shows the heading, an optional city subtitle and an add button. The body
 * is a pull-to-refresh box around a lazy list of hall cards. The screen keeps no state of its own,
 * so every visible change must arrive as a new State.
 */
package feature.halls.hallslist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTheme
import app.ui.components.EmptyScreenLabel
import app.ui.components.MyPullToRefreshBox
import app.ui.components.paddingWithFixMaterial3BottomPadding
import topappbar.AddButton
import topappbar.topAppBar
import tk.welbezo.R

/**
 * The no-op default for onActionPerformed lets the screen be drawn from state alone, in which case
 * taps, add clicks and refreshes are silently dropped.
 */
@Composable
internal fun hallsListScreen(
    hallsListScreenState: CityHallsViewModel.State,
    onActionPerformed: (CityHallsViewModel.Intent) -> Unit = {}
) {
    buildHallsListScreen(hallsListScreenState, onActionPerformed)
}

@Composable
private fun buildHallsListScreen(
    hallsListScreenState: CityHallsViewModel.State,
    onActionPerformed: (CityHallsViewModel.Intent) -> Unit
) {
    AppTheme {
        Scaffold(
            topBar = {
                topAppBar(
                    title = {
                        Column {
                            Text(
                                stringResource(R.string.climbing_gyms)
                            )
                            // A city name that is empty or only whitespace skips the subtitle,
                            // leaving the column with just the heading.
                            if (hallsListScreenState.cityName.isNotBlank())
                                Text(
                                    text = hallsListScreenState.cityName,
                                    modifier = Modifier.alpha(0.5f),
                                    style = MaterialTheme.typography.bodySmall
                                )
                        }
                    },
                    navigationIcon = {},
                    actions = {
                        AddButton(hallsListScreenState.addHallButtonEnabled) {
                            // Whether the add button can be pressed comes from
                            // addHallButtonEnabled, so the screen itself never decides when adding
                            // is allowed.
                            onActionPerformed(CityHallsViewModel.Intent.AddHallClicked)
                        }
                    },
                    currentHeightDp = hallsListScreenState.isLoading
                )
            }
        ) { padding ->
            if (hallsListScreenState.hallsWithStats.isEmpty()) {
                // The empty label is drawn alongside the refresh box rather than replacing it, so
                // pull-to-refresh stays available when there are no halls.
                EmptyScreenLabel(stringResource(R.string.no_gyms))
            }
            // isLoading drives the refresh indicator, and pulling sends Refresh, so the indicator
            // clears only when a new state arrives with isLoading false.
            MyPullToRefreshBox(
                isRefreshing = hallsListScreenState.isLoading,
                onRefresh = {
                    onActionPerformed(CityHallsViewModel.Intent.Refresh)
                },
                Modifier.paddingWithFixMaterial3BottomPadding(padding)
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(16.dp)
                ) {
                    // Each hall becomes its own lazy item, and a hall whose stats are null shows 0
                    // sectors and 0 tops.
                    hallsListScreenState.hallsWithStats.forEachIndexed { index, stats ->
                        item {
                            HallCard(
                                hallName = stats.hall.name,
                                subtitle = null,
                                address = stats.hall.address,
                                sectors = stats.stats?.sectorsCount ?: 0,
                                tops = stats.stats?.topsCount ?: 0,
                                onClick = {
                                    onActionPerformed(
                                        CityHallsViewModel.Intent.SelectHall(
                                            stats.hall.id
                                        )
                                    )
                                }
                            )
                            // The spacer goes only between cards. With 3 halls, indices 0 and 1
                            // get one and index 2 (lastIndex) does not, leaving the 16 dp content
                            // padding as the only space after the last card.
                            if (index < hallsListScreenState.hallsWithStats.lastIndex) {
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
