/*
 * FinishesScreen takes UserClimbsViewModel from Koin, collects its state and navigation events,
 * and hands the state to FinishesContent. A GotoTop event pushes TopFragment, and a GotoUser event
 * pushes Route.User. FinishesContent and OrderMenu draw only what the state holds. They turn each
 * user action (a tap, a pull, reaching the list's end or a new sort) into an Intent2 sent to the
 * view model, which answers with a new state.
 */
package app.climbs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import api.requests.Order
import app.common.collectAsOneOff
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.pushVariant
import app.ui.components.LazyColumnEndTracker
import app.ui.components.MyPullToRefreshBox
import app.ui.components.paddingWithFixMaterial3BottomPadding
import models.entities.User
import org.koin.androidx.compose.koinViewModel
import quanolor.TopFragment
import tk.welbezo.R
import topappbar.topAppBar

/**
 * A user's finishes (Route.Finishes), newest first or hardest first, loaded page by page. The user
 * id reaches the view model through the fragment's arguments ("userId").
 */
@Composable
fun FinishesScreen(
    viewModel: UserClimbsViewModel = koinViewModel(),
) {
    // Each new state recomposes the screen.
    val state by viewModel.state.collectAsState()
    val router = LocalRouter.current

    // Without a router the navigation events are dropped.
    viewModel.events.collectAsOneOff { event ->
        when (event) {
            is UserClimbsViewModel.NavigationEvent.GotoTop ->
                router?.pushFragment(TopFragment.newInstanceWithTopId(event.topId))

            is UserClimbsViewModel.NavigationEvent.GotoUser ->
                router?.pushVariant(Route.User(event.userId))
        }
    }

    FinishesContent(state = state, onIntent = viewModel::handleIntent)
}

/**
 * Stateless: it renders the given state and reports every action through onIntent.
 */
@Composable
private fun FinishesContent(
    state: UserClimbsViewModel.State,
    onIntent: (UserClimbsViewModel.Intent2) -> Unit,
) {
    // Remembered so the scroll position survives recomposition. The end tracker watches it.
    val listState = rememberLazyListState()

    // The tracker fires once each time the end comes into view; the guard keeps it from loading
    // while a load runs or after the last page.
    LazyColumnEndTracker(listState) {
        // A pull-to-refresh counts as a running load too, so no page is requested while the list
        // is being reloaded.
        if (!state.loading && !state.pullToRefreshLoading && !state.endReached) {
            onIntent(UserClimbsViewModel.Intent2.LoadNextPage)
        }
    }

    // The sort menu sits in the top bar's actions, and a choice there sends OrderChanged.
    Scaffold(
        topBar = {
            topAppBar(
                title = ComposableSingletons.`lambda-1`,
                navigationIcon = ComposableSingletons.`lambda-2`,
                actions = {
                    OrderMenu(
                        order = state.order,
                        onOrderSelected = { onIntent(UserClimbsViewModel.Intent2.OrderChanged(it)) },
                    )
                },
            )
        },
    ) { padding ->
        MyPullToRefreshBox(
            isRefreshing = state.pullToRefreshLoading,
            onRefresh = { onIntent(UserClimbsViewModel.Intent2.PullToRefresh) },
            modifier = Modifier.paddingWithFixMaterial3BottomPadding(padding),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ) {
                // Items are read by index from the current list, so a page the view model appends
                // shows on the next recomposition.
                items(count = state.finishViewStates.size) { index ->
                    val finish = state.finishViewStates[index]
                    // appDeclaration receives the finish's author, and onAuthorClick sends
                    // TopClicked with this finish's top id.
                    FinishView(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        state = finish,
                        appDeclaration = { author ->
                            (author as? User)?.let {
                                // Only an author that is a User sends UserClicked with its id. Any
                                // other author type is ignored.
                                onIntent(UserClimbsViewModel.Intent2.UserClicked(it.id))
                            }
                        },
                        onAuthorClick = {
                            onIntent(UserClimbsViewModel.Intent2.TopClicked(finish.topViewState.id))
                        },
                    )
                    ComposableSingletons.`lambda-4`()
                }
                // The loader shows while a page loads, the end marker once the last page is in.
                if (state.loading) {
                    item(content = ComposableSingletons.`lambda-5`)
                }
                // This check is independent of the loading one, so the loader and the end marker
                // both show when loading and endReached are true together.
                if (state.endReached) {
                    item(content = ComposableSingletons.`lambda-6`)
                }
            }
        }
    }
}

/**
 * The sort button and its menu: by date (newest first) or by grade.
 */
@Composable
private fun OrderMenu(
    order: Order,
    onOrderSelected: (Order) -> Unit,
) {
    // Local to the menu and remembered across recompositions. Both a selection and a dismiss close
    // it.
    var expanded by remember { mutableStateOf(false) }
    Box {
        // Opens the menu.
        IconButton(onClick = { expanded = true }, content = ComposableSingletons.`lambda-3`)
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // One item per Order entry, in declaration order. The current order is disabled, so
            // picking it again never sends OrderChanged.
            Order.entries.forEach { item ->
                DropdownMenuItem(
                    text = {
                        Text(
                            stringResource(
                                when (item) {
                                    // The when must cover every Order entry, so a new entry fails
                                    // to compile until it gets a label here.
                                    Order.CreateTime -> R.string.sort_by_date
                                    Order.Grade -> R.string.sort_by_grade
                                }
                            )
                        )
                    },
                    enabled = item != order,
                    onClick = {
                        expanded = false
                        onOrderSelected(item)
                    },
                )
            }
        }
    }
}
