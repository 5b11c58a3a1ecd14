/*
 * Renders a user profile screen from a ProfileState snapshot and reports every tap through the
 * single onEvent callback, so this code keeps no state of its own. The public contentView forwards
 * to a private composable that builds a Scaffold whose body is a LazySectionColumn. That column
 * holds a header with avatar, name and ID badge, a section of two count rows, a navigation button,
 * and two lists of finished tops. Fixed titles, headers and footers come from UserScreenLambdas,
 * while every changing value is read from state on each recomposition. User actions become
 * ProfileEvent values only; nothing here navigates or copies text itself.
 */
package profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.NavigationListButton
import app.sectioncolumn.addSectionItems
import app.sectioncolumn.addSection
import app.sectioncolumn.sectionItemPadding
import theme.AppTheme
import app.ui.TopViewState
import app.ui.topView
import app.ui.components.CircleAvatar
import app.ui.components.paddingWithFixMaterial3BottomPadding
import profile.ProfileViewModel.Event as ProfileEvent
import profile.ProfileViewModel.State as ProfileState

object UserScreenContent {
    /**
     * Public entry point with a lower-case name that passes both arguments unchanged to the
     * private ContentView, adding no logic of its own.
     */
    @Composable
    fun contentView(
        state: ProfileState,
        onEvent: (ProfileEvent) -> Unit,
    ) = ContentView(state, onEvent)

    @Composable
    private fun ContentView(
        state: ProfileState,
        onEvent: (ProfileEvent) -> Unit,
    ) {
        // The Scaffold's paddingValues go through paddingWithFixMaterial3BottomPadding, so the
        // section list is inset around the top bar instead of drawing under it.
        Scaffold(
            topBar = UserScreenLambdas.topBarLambda,
        ) { paddingValues ->
            LazySectionColumn(
                modifier = Modifier.paddingWithFixMaterial3BottomPadding(paddingValues)
            ) {
                addSection {
                    // The Box lets the ID badge sit over the top-end corner of the avatar row
                    // instead of taking a row of its own. In the badge, clip comes before
                    // background so the fill is rounded. Clickable comes before the inner padding
                    // so the padded area also counts as the tap target.
                    Box {
                        Row(
                            modifier = Modifier.padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // While state.user is null, the avatar gets a null URL and the name
                            // falls back to an empty string, so the header still lays out before
                            // the user loads.
                            CircleAvatar(state.user?.avatarUrl, size = 100.dp)
                            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                                Text(
                                    text = state.user?.fullName ?: "",
                                    style = MaterialTheme.typography.titleLarge
                                )
                            }
                        }
                        // ID badge in the corner; tapping it sends the copy event
                        Row(
                            modifier = Modifier
                                .padding(4.dp)
                                .align(Alignment.TopEnd)
                                .clip(RoundedCornerShape(12.dp))
                                .background(AppTheme.colors.badgeBackground)
                                .clickable { onEvent(ProfileEvent.CopyIdClicked) }
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // userId is read from state rather than from user, so the badge shows
                            // even while user is null; for example, a userId of 42 reads "ID: 42".
                            Text(
                                text = "ID: " + state.userId,
                                color = AppTheme.colors.badgeContent,
                                style = MaterialTheme.typography.bodySmall
                            )
                            Icon(
                                Icons.Default.ContentCopy,
                                "copy",
                                Modifier.padding(start = 4.dp).size(12.dp),
                                tint = AppTheme.colors.badgeContent,
                            )
                        }
                    }
                }
                addSection {
                    Column {
                        // The counts are shown through string templates with no formatting, so a
                        // count of 0 shows as "0".
                        ListItem(
                            headlineContent = UserScreenLambdas.finishedRoutesLambda,
                            modifier = Modifier.sectionItemPadding(),
                            trailingContent = { Text("${state.finishedRoutesCount}") },
                        )
                        ListItem(
                            headlineContent = UserScreenLambdas.createdRoutesLambda,
                            modifier = Modifier.sectionItemPadding(),
                            trailingContent = { Text("${state.createdRoutesCount}") },
                        )
                    }
                }
                addSection {
                    // The trailing lambda is the click action, so the whole button sends
                    // ShowAllFinishesClicked.
                    NavigationListButton(headlineContent = UserScreenLambdas.allFinishesLambda) {
                        onEvent(ProfileEvent.ShowAllFinishesClicked)
                    }
                }
                // The cast requires each item to be a TopViewState. A tap on the row sends
                // TopClicked with that top's id. The trailing lambda sends UserClicked only when
                // the top has an author; otherwise it does nothing.
                addSectionItems(
                    items = state.latestFinishedTops,
                    header = UserScreenLambdas.lastFinishedTopsLambda,
                    footer = UserScreenLambdas.activitySectionLambda
                ) { topViewState ->
                    topView(
                        topViewState as TopViewState,
                        Modifier.clickable { onEvent(ProfileEvent.TopClicked(topViewState.id)) },
                    ) {
                        topViewState.author?.let { user ->
                            onEvent(ProfileEvent.UserClicked(user.id))
                        }
                    }
                }
                // Builds the same kind of row and uses the same two click paths as the latest-tops
                // section, but lists hardestFinishedTops under its own header and footer.
                addSectionItems(
                    items = state.hardestFinishedTops,
                    header = UserScreenLambdas.hardestFinishedTopsLambda,
                    footer = UserScreenLambdas.climbHistoryLambda,
                ) { topViewState ->
                    topView(
                        topViewState as TopViewState,
                        Modifier.clickable { onEvent(ProfileEvent.TopClicked(topViewState.id)) },
                    ) {
                        topViewState.author?.let { user ->
                            onEvent(ProfileEvent.UserClicked(user.id))
                        }
                    }
                }
            }
        }
    }
}
