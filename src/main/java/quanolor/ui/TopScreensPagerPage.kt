/*
 * Renders one pager page backed by its own view model. While that page is current, it publishes
 * its favorite and refresh state and its intent handler into the MutableStates that the shared app
 * bar reads. Effects from the view model go to onEvent, and the page body is drawn from collected
 * state.
 */
package quanolor.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.common.collectAsOneOff
import app.ui.components.paddingWithFixMaterial3BottomPadding
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * トップ閲覧画面の1ページ
 */
@Composable
internal fun PagerScope.TopScreensPagerPage(
    pages: ImmutableList<Int>,
    page: Int,
    onEvent: OnEvent<TopDetailViewModel.Effect>,
    pagerState: PagerState,
    paddingValues: PaddingValues,
    onEventState: MutableState<((TopDetailViewModel.Intent) -> Unit)?>,
    pagerState2: MutableState<FavoriteState?>,
) {
    // The key is the page's value from pages, not its index, so each page keeps its own view
    // model; pages [7, 9] give keys "7" and "9".
    val key = pages[page].toString()
    val viewModel = koinViewModel<TopDetailViewModel>(
        key = key,
        parameters = { parametersOf(pages[page]) },
    )
    viewModel.effects.collectAsOneOff { event -> onEvent(event as TopDetailViewModel.Effect) }
    val state = viewModel.state.collectAsState().value
    // These keys restart the effect after new state or a swipe, so the app bar follows both
    // loading changes and the newly visible page.
    LaunchedEffect(state, pagerState.currentPage) {
        // Only the current page feeds the shared app bar
        if (page == pagerState.currentPage) {
            onEventState.value = viewModel::handleIntent
            pagerState2.value = FavoriteState(
                isFavorite = state.topState?.favorite == true,
                isFavoriteEnabled = state.topState?.favoriteEnabled == true,
                isFavoriteWorking = state.favoriteLoading,
                isRefreshEnabled = state.topState?.changeEnabled == true,
                isRefreshWorking = state.loading,
            )
        }
    }
    TopScreenPage(
        state = state,
        onIntent = viewModel::handleIntent,
        contentModifier = Modifier.paddingWithFixMaterial3BottomPadding(
            paddingValues = paddingValues,
        ),
    )
}
