package topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** What a [MyTopAppBar] shows at its start. */
enum class TopAppBarNavigation {
    /** No navigation icon. */
    None,
}

/** [topAppBar] under the name its callers use, with the loading flag named isLoading. */
@Composable
fun MyTopAppBar(
    title: @Composable () -> Unit,
    navigation: TopAppBarNavigation = TopAppBarNavigation.None,
    actions: @Composable RowScope.() -> Unit = {},
    isLoading: Boolean = false,
) {
    topAppBar(
        title = title,
        navigationIcon = when (navigation) {
            TopAppBarNavigation.None -> null
        },
        actions = actions,
        currentHeightDp = isLoading,
    )
}
