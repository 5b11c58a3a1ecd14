package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import es.d_2
import z1.c_2

@Composable
fun MyPullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable z0.c_2.() -> Unit
) {
    // One state object is shared by the box and its indicator, so the two stay in step.
    val state = c_2.r()
    c_2.d(
        isRefreshing = isRefreshing,
        onRefresh,
        modifier,
        state,
        indicator = {
            z1.b_2.a.a(
                state,
                isRefreshing,
                g(Modifier, n2.c_2.a.m()),
             d_2.a.a().J(),)
        },
        content = content
    )
}
