/*
 * Renders the body of the ban search screen: a search field above a lazy list of user rows. Both
 * are driven by one immutable State, and both user actions are sent back through the onIntent
 * callback. Typing sends ChangeQuery, and clicking a row sends UserClicked with that row's user.
 * Nothing here holds local state, so the field and the list change only after the view model emits
 * a new State. The field is disabled while state.loading is true.
 */
package app.moderation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.moderation.ui.UserRow
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.addSectionItems
import androidx.compose.ui.unit.dp
import app.moderation.HallUsersViewModel as SearchUserForBanViewModel
import app.ui.components.paddingWithFixMaterial3BottomPadding
import searchfield.SearchTextField
import theme.AppTheme

/**
 * Spacing unit: the field gets 16dp on start, top and end, while the 16dp gap between field and
 * list is split into 8dp under the box and 8dp of top content padding on the list.
 */
private val columnPadding = 16.dp

/**
 * The caller builds a new instance on each recomposition, so this class only carries state and
 * onIntent into Content and keeps nothing between compositions.
 */
internal class SearchUserForBanContent(
    private val state: SearchUserForBanViewModel.State,
    private val onIntent: (SearchUserForBanViewModel.Intent) -> Unit,
) {
    @Composable
    fun Content(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier.paddingWithFixMaterial3BottomPadding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .padding(
                        bottom = columnPadding / 2,
                    ),
                contentAlignment = Alignment.Center, // Centers the content (TextField)
            ) {
                // value comes straight from state.query, so typed text shows up only once the view
                // model returns it in a new State after ChangeQuery.
                SearchTextField(
                    value = state.query,
                    onValueChange = { onQueryChanged(onIntent, it) },
                    modifier = Modifier.padding(
                        start = columnPadding,
                        top = columnPadding,
                        end = columnPadding,
                    ),
                    enabled = !state.loading,
                    placeholder = SearchUserForBanComposables.userNameOrIdLabel,
                )
            }
            LazySectionColumn(
                contentPadding = PaddingValues(
                    top = columnPadding / 2,
                ),
            ) {
                LazyUserList(
                    state = state,
                    onIntent = onIntent,
                )
            }
        }
    }
}

/**
 * Sends the whole current text of the field on each change, not just the typed character.
 */
private fun onQueryChanged(onIntent: (SearchUserForBanViewModel.Intent) -> Unit, newQuery: String) {
    onIntent(SearchUserForBanViewModel.Intent.ChangeQuery(newQuery))
}

private fun LazyListScope.LazyUserList(
    state: SearchUserForBanViewModel.State,
    onIntent: (SearchUserForBanViewModel.Intent) -> Unit,
) {
    // keyProvider gets an index and turns it into that row's user id, so a row keeps its identity
    // when results reorder; two rows with the same user id would produce duplicate keys.
    addSectionItems(
        items = state.userRowStates,
        footer = SearchUserForBanComposables.emptyState,
        keyProvider = { state.userRowStates[it].user.id },
    ) { userRowState -> userRowState as UserRowState
        // A new UserRowItem is made for each row on every composition; it carries only onIntent.
        UserRowItem(onIntent).userRow(userRowState = userRowState)
    }
}

private class UserRowItem(private val onIntent: (SearchUserForBanViewModel.Intent) -> Unit) {
    @Composable
    fun userRow(userRowState: UserRowState) {
        ListItem(
            headlineContent = {
                BannedLabelContent(userRowState = userRowState).Content()
            },
            modifier = Modifier.clickable { onBanClick(userRowState) },
            trailingContent = SearchUserForBanComposables.bottomSpacer,
        )
    }

    /**
     * Sends the row's user whatever the banned flag is, so clicking an already banned user is also
     * reported.
     */
    private fun onBanClick(userRowState: UserRowState) {
        onIntent(SearchUserForBanViewModel.Intent.UserClicked(userRowState.user))
    }
}

private class BannedLabelContent(
    private val userRowState: UserRowState,
) {
    @Composable
    fun Content() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives UserRow all the width the label leaves, which keeps the label at
            // the row's end.
            UserRow(user = userRowState.user, modifier = Modifier.weight(1f))
            // Without the flag no label is drawn and UserRow fills the whole row.
            if (userRowState.banned) {
                Text(
                    text = "banned",
                    color = AppTheme.colors.error,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
