/*
 * Builds the app bar actions straight from one view model's state, routing each action back to its
 * handleIntent.
 */
package quanolor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.AppBarContent(
    state: TopDetailViewModel.State,
    viewModel: TopDetailViewModel,
) {
    ShowAppBarActions(
        state = FavoriteState(
            isFavorite = state.topState?.favorite == true,
            isFavoriteEnabled = state.topState?.favoriteEnabled == true,
            isFavoriteWorking = state.favoriteLoading,
            isRefreshEnabled = state.topState?.changeEnabled == true,
            isRefreshWorking = state.loading,
        ),
        onEvent = viewModel::handleIntent,
    )
}
