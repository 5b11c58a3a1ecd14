package app.ui.tabs

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable

/**
 * The tab row above a pager: one tab per label in [tabs], the tab at [selectedPage] selected; a
 * click passes the tab's index to [onPageSelected].
 */
@Composable
fun PagerTabs(
    selectedPage: Int,
    onPageSelected: (Int) -> Unit,
    tabs: List<@Composable () -> Unit>,
) {
    TabRow(selectedTabIndex = selectedPage) {
        tabs.forEachIndexed { index, label ->
            Tab(
                selected = index == selectedPage,
                onClick = { onPageSelected(index) },
                text = label,
            )
        }
    }
}
