package app.moderation

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.collectAsOneOff
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.ui.theme.AppTheme

@Composable
fun SearchUserForBanScreen() {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so state
    // outlives recomposition.
    val viewModel = viewModel<SearchUserForBanViewModel>()
    val state by viewModel.uiState.collectAsState()
    val router = LocalRouter.current

    // Navigation goes through one-off events rather than uiState, so it is not part of the
    // rendered state.
    collectAsOneOff(viewModel.events) { sideEffect ->
        when (sideEffect) {
            is SearchUserForBanViewModel.SideEffect.GoToUserInfoPage -> {
                // With no router provided, the safe call skips navigation and the event is
                // dropped.
                router?.navigate(
                    destination = Route.UserInfo(
                        hallId = sideEffect.hallId,
                        userId = sideEffect.userId,
                    ),
                )
            }
        }
    }
    // Takes only state and a callback, keeping the view free of the view model.
    SearchUserForBanStateView(
        state = state,
        onIntent = viewModel::dispatch,
    )
}

@Composable
private fun SearchUserForBanStateView(
    state: SearchUserForBanViewModel.UiState,
    onIntent: (SearchUserForBanViewModel.Intent) -> Unit,
) {
    AppTheme {
        Scaffold(
            topBar = SearchUserForBanComposables.getSearchBar(),
        ) {
            SearchUserForBanContent(
                state = state,
                onIntent = onIntent,
            ).Content(paddingValues = it)
        }
    }
}
