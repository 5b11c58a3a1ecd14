/*
 * Wraps the Material 3 PullToRefreshBox so callers supply only the refreshing flag, the refresh
 * callback, a modifier and the content. The indicator is fixed at the top centre and uses the app
 * theme's surface colour.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyPullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // One remembered state object is shared by the box and its indicator, so both follow the same
    // pull offset.
    val state = rememberPullToRefreshState()
    // onRefresh, modifier and state are passed by position, so they rely on PullToRefreshBox's
    // parameter order.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh,
        modifier,
        state,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state,
                isRefreshing,
                Modifier.align(Alignment.TopCenter),
             AppTheme.colors.surface,)
        },
        content = content
    )
}
