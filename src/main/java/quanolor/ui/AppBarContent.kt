package quanolor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.AppBarContent(
    state: TopViewModel.State,
    viewModel: TopViewModel,
) {
    // A null topState makes every flag taken from it false, so favorite and refresh stay disabled
    // until state arrives.
    ShowAppBarActions(
        state = FavoriteState(
            isFavorite = state.topState?.favorite == true,
            isFavoriteEnabled = state.topState?.favoriteEnabled == true,
            isFavoriteWorking = state.isFavoriteLoading,
            isRefreshEnabled = state.topState?.changeEnabled == true,
            isRefreshWorking = state.isLoading,
        ),
        onEvent = viewModel::dispatch,
    )
}
