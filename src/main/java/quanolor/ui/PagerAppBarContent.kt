/*
 * Draws app bar actions from the state and handler that the current pager page publishes.
 */
package quanolor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.PagerAppBarContent(
    pagerState: MutableState<FavoriteState?>,
    onEventState: MutableState<((TopDetailViewModel.Intent) -> Unit)?>,
) {
    val state = pagerState.value
    ShowAppBarActions(
        state = state,
        onEvent = { event -> onEventState.value?.invoke(event) },
    )
}
