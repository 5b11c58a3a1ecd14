/*
 * Connects the ban search screen to its view model, which comes from Koin. Its uiState flow is
 * collected as Compose state, and on each recomposition that state and handleIntent are passed
 * down to the content. One-off events are collected separately: GotoUserInfoPage pushes a UserInfo
 * route built from the event's hall and user ids. If LocalRouter provides no router, the
 * navigation is skipped.
 */
package app.moderation

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.androidx.compose.koinViewModel
import app.moderation.HallUsersViewModel as SearchUserForBanViewModel
import app.common.collectAsOneOff
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.pushVariant
import theme.AppTheme

@Composable
fun SearchUserForBanScreen() {
    val viewModel = koinViewModel<SearchUserForBanViewModel>()
    val state by viewModel.uiState.collectAsState()
    val router = LocalRouter.current

    viewModel.events.collectAsOneOff { sideEffect ->
        when (sideEffect) {
            is SearchUserForBanViewModel.SideEffect.GotoUserInfoPage -> {
                router?.pushVariant(
                    Route.UserInfo(
                        hallId = sideEffect.hallId,
                        userId = sideEffect.userId,
                    ),
                )
            }
        }
    }
    SearchUserForBanStateView(
        state = state,
        onIntent = viewModel::handleIntent,
    )
}

@Composable
private fun SearchUserForBanStateView(
    state: SearchUserForBanViewModel.State,
    onIntent: (SearchUserForBanViewModel.Intent) -> Unit,
) {
    AppTheme {
        Scaffold(
            topBar = SearchUserForBanComposables.searchBar,
        ) {
            SearchUserForBanContent(
                state = state,
                onIntent = onIntent,
            ).Content(paddingValues = it)
        }
    }
}
