/*
 * Shows a tab row above a horizontal pager, with one page per InfoTab entry for a top's finishers,
 * comments and estimated grades. The tab row and the pager share one PagerState, so swiping a page
 * moves the selected tab. Tapping a tab animates the pager to that page through a coroutine scope
 * tied to the composition. Comment text, sending state and every callback come from the caller, so
 * the only state kept here is the pager position.
 */
package app.quanolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources2.ComposeResources
import app.resources2.getSlot59
import app.resources2.getSlot61
import app.resources2.getSlot68
import theme.AppTheme
import app.ui.grades.EstimatedTab
import app.ui.grades.FinishersTab
import app.ui.grades.CommentsTab
import kotlinx.collections.immutable.ImmutableCollection
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import models.entities.User
import ui.state.GradeLabel
import ui.state.TopCommentState
import ui.state.TopState
import org.jetbrains.compose.resources.stringResource

@Composable
fun TopDetailedInfo(
    topState: TopState,
    commentText: String,
    isSending: Boolean,
    allGrades: ImmutableCollection<GradeLabel>,
    onUser: (User) -> Unit,
    onCommentChange: (String) -> Unit,
    onCommentSend: (String) -> Unit,
    onCommentDelete: (TopCommentState) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Remembered once, so the tabs and the pageCount lambda read the same entries in declaration
    // order, and a page index is also a tab index.
    val tabs = remember { InfoTab.entries }
    val pagerState = rememberPagerState(pageCount = { tabs.size })

    Column {
        TabRow(
            selectedTabIndex = pagerState.currentPage
        ) {
            // The selected flag and the TabRow index both come from currentPage, so exactly one
            // tab is highlighted and it follows the pager during swipes.
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = index == pagerState.currentPage,
                    onClick = {
                        scope.launch {
                            // animateScrollToPage suspends, so it runs in the remembered scope,
                            // which is cancelled together with any running animation when this
                            // composable leaves the composition.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    modifier = Modifier.height(48.dp),
                    unselectedContentColor = AppTheme.colors.unselectedContent
                ) { Text(
                    when (tab) {
                        // Each label takes the size of its list as a format argument; for example,
                        // three finished users pass 3 to the Finishers string.
                        InfoTab.Finishers -> stringResource(ComposeResources.SecondResourceGroup.getSlot68, topState.finishedUsers.size)
                        InfoTab.Comments -> stringResource(ComposeResources.SecondResourceGroup.getSlot59, topState.comments.size)
                        InfoTab.Estimated -> stringResource(ComposeResources.SecondResourceGroup.getSlot61, topState.estimatedGrades.size)
                    },
                    style = MaterialTheme.typography.titleSmall
                )}
            }
        }

        // With three entries, keeping two pages beyond the viewport means all pages stay composed
        // on every swipe.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(8.dp),
            beyondViewportPageCount = 2,
            pageSpacing = 16.dp,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) { page ->
            when (tabs[page]) {
                InfoTab.Finishers -> FinishersTab(topState.finishedUsers,onUser)
                InfoTab.Comments -> CommentsTab(
                    topState.commentsEnabled,
                    topState.comments,
                    commentText,
                    isSending,
                    onCommentChange,
                    onCommentSend,
                    onCommentDelete,
                    onUser,
                )
                // Both the estimated grades and the full grade set are passed as immutable lists,
                // converted on each composition of this page.
                InfoTab.Estimated -> EstimatedTab(topState.estimatedGrades.toImmutableList(), allGrades.toImmutableList())
            }
        }
    }
}
