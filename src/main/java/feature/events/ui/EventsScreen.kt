/*
 * Renders the events list screen. EventsScreen collects the view model's state and one-off
 * effects, turns GotoUser and GotoTop effects into navigation, and passes the state and the view
 * model's intent handler to EventsScreenStateless. The stateless part sends OpenScreen on entry,
 * asks for the next page when the list end is reached, and shows either the choose_gym label or a
 * pull-to-refresh list of event groups with loader and end footers. Clicks and sheet actions go
 * back only as ScreenIntent values, so every change passes through the view model.
 */
package feature.events.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import app.common.collectAsOneOff
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.pushVariant
import app.scrolltop.scrollToTopOnRequest
import app.ui.components.EmptyScreenLabel
import app.ui.EndList
import app.ui.NextPageLoader
import app.ui.components.MyPullToRefreshBox
import app.ui.components.paddingWithFixMaterial3BottomPadding
import androidx.compose.foundation.text.selection.SelectionContainer
import tk.welbezo.R
import quanolor.TopFragment

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventsScreen(
    viewModel: EventGroupViewModel = koinViewModel()
) {
    // Reading state.value below makes this composable recompose whenever the view model emits a
    // new State.
    val state = viewModel.getState().collectAsState()

    val router = LocalRouter.current

    // Each effect becomes one navigation call. Because router is nullable and called with ?.,
    // effects are dropped without error when no LocalRouter is provided.
    viewModel.getEffects().collectAsOneOff { effect -> when (effect) {
        is EventGroupViewModel.SheetEffect.GotoUser -> {
            router?.pushVariant(
                Route.User(effect.userId)
            )
        }
        is EventGroupViewModel.SheetEffect.GotoTop -> {
            // The top screen is opened by pushing a fragment, unlike the user screen, which goes
            // through a Route.
            router?.pushFragment(TopFragment.newInstanceWithTopId(effect.topId))
        }
    } }

    EventsScreenStateless(
        state = state.value,
        onIntent = viewModel::onIntent
    )
}

/**
 * The sheetState default skips the half-open stage, so the sheet opens fully expanded. The default
 * onIntent ignores every intent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EventsScreenStateless(
    state: EventGroupViewModel.State,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onIntent: (EventGroupViewModel.ScreenIntent) -> Unit = {},
) {
    val listState = rememberLazyListState()

    app.ui.components.LazyColumnEndTracker(listState) {
        // This guard stops duplicate page requests. For example, while nextPageLoading is true,
        // reaching the end again sends nothing until loading finishes. Nothing is sent during a
        // refresh or after endReached.
        if (state.nextPageLoading.not() && state.pullToRefreshLoading.not() && state.endReached.not()) {
            onIntent(EventGroupViewModel.ScreenIntent.LoadNextPage)
        }
    }

    // The Unit key sends OpenScreen once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        onIntent(EventGroupViewModel.ScreenIntent.OpenScreen)
    }
    scrollToTopOnRequest(listState)

    SelectionContainer {
        Scaffold(
            topBar = {}
        ) {
            // The label replaces the whole refresh box and list, so no paging or refresh can be
            // started from this state.
            if (state.showChooseClimbingWallFirst) {
                EmptyScreenLabel(stringResource(id = R.string.choose_gym))
            } else {
                MyPullToRefreshBox(
                    isRefreshing = state.pullToRefreshLoading,
                    onRefresh = {
                        onIntent(EventGroupViewModel.ScreenIntent.PullToRefresh)
                    },
                    modifier = Modifier.paddingWithFixMaterial3BottomPadding(it)
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                    ) {
                        // Items are addressed by index with no key, so GroupClicked carries only
                        // the position. For example, i = 3 means eventGroupViewStates[3] as it was
                        // when drawn.
                        items(
                            count = state.eventGroupViewStates.size,
                        ) { i ->
                            val item = state.eventGroupViewStates[i]
                            EventGroupView(
                                modifier = Modifier
                                    .clickable {
                                        onIntent(EventGroupViewModel.ScreenIntent.GroupClicked(i))
                                    }
                                    .padding(
                                        start = 8.dp,
                                        end = 8.dp,
                                        top = 4.dp,
                                        bottom = 2.dp,
                                    ),
                                state = item,

                                )
                            HorizontalDivider()
                        }

                        // This footer and the end footer are separate checks, so both show if both
                        // flags are set.
                        if (state.nextPageLoading) {
                            item(
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
                                ) {
                                    NextPageLoader()
                                }
                            }
                        }

                        if (state.endReached) {
                            item(
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
                                ) {
                                    EndList()
                                }
                            }
                        }
                    }

                }
            }
        }

        // The sheet sits outside the Scaffold and appears whenever a selected group state exists.
        // Its actions are wrapped in BottomSheetAction before reaching onIntent.
        if (state.selectedEventGroupSheetState != null) {
            EventGroupBottomSheet(
                state.selectedEventGroupSheetState,
                sheetState,
                dispatch = { onIntent(EventGroupViewModel.ScreenIntent.BottomSheetAction(it)) }
            )
        }
    }
}
