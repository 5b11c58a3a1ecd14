/*
 * Builds a Compose screen for picking a user to make a moderator: a search field, a list of user
 * rows and a confirmation dialog. AddModeratorScreen gets AddModeratorViewModel from Koin,
 * collects its State and passes it, with handleIntent as the callback, to a view that only
 * renders. Each user action goes back to the view model as an AddModeratorIntent, such as a query
 * change, a row tap, or a confirm or dismiss. The view model answers with a new State, and that
 * state decides what the list, the loading flags and the dialog show.
 */
package moderation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import org.koin.androidx.compose.koinViewModel
import app.moderation.ui.UserRow
import searchfield.SearchTextField
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.addSectionItems
import androidx.compose.ui.unit.dp
import app.ui.buttons.LoadingButton
import app.ui.components.CircleAvatar
import app.ui.components.paddingWithFixMaterial3BottomPadding
import theme.AppTheme
import moderation.AddModeratorViewModel.AddModeratorIntent as Intent
import moderation.AddModeratorViewModel.State
import moderation.UserRowState.UserRole

/**
 * Base gap used for the search field's start, end and top padding, and halved to split the space
 * between the field and the list.
 */
private val sectionSpacing = 16.dp

@Composable
fun AddModeratorScreen() {
    val viewModel: AddModeratorViewModel = koinViewModel()
    // The screen recomposes each time the view model's state flow emits, so every field read below
    // reflects the latest State.
    val state by viewModel.state.collectAsState()
    AddModeratorStateView(state, viewModel::handleIntent)
}

@Composable
private fun AddModeratorStateView(
    state: State,
    onIntent: (Intent) -> Unit
) {
    AppTheme {
        Scaffold(
            topBar = { Text("Add moderator") },
            content = { paddingValues ->
                Column(modifier = Modifier.paddingWithFixMaterial3BottomPadding(paddingValues)) {
                    // Half the gap goes under the field and half above the list (8 dp + 8 dp), so
                    // together they make a 16 dp gap.
                    Box(modifier = Modifier.padding(bottom = sectionSpacing / 2)) {
                        SearchTextField(
                            value = state.query,
                            onValueChange = { newQuery -> Intent.ChangeQuery(newQuery).let(onIntent) },
                            modifier = Modifier.padding(start = sectionSpacing, end = sectionSpacing, top = sectionSpacing),
                            enabled = !state.loading,
                            placeholder = { Text("Search") },
                        )
                    }
                    LazySectionColumn(
                        contentPadding = PaddingValues(top = sectionSpacing / 2),
                    ) {
                        addSectionItems(
                            items = state.userRowStates,
                            header = { Text("Users") },
                            keyProvider = { index -> state.userRowStates[index].user.id },
                        ) { userRowState -> userRowState as UserRowState
                            ListItem(
                                modifier = Modifier.then(
                                    // Only users without a role can be picked
                                    if (userRowState.role == null) {
                                        // Tapping a row asks the view model to confirm this user,
                                        // which is expected to set showConfirmationForUser and
                                        // open the dialog.
                                        Modifier.clickable { Intent.UserClicked(userRowState.user).let(onIntent) }
                                    } else {
                                        Modifier
                                    }
                                ),
                                leadingContent = {
                                    CircleAvatar(
                                        url = userRowState.user.avatarUrl,
                                    )
                                },
                                headlineContent = {
                                    Text(
                                        text = userRowState.user.fullName.orEmpty()
                                    )
                                },
                                trailingContent = {
                                    when (userRowState.role) {
                                        UserRole.Admin -> Text("admin")
                                        UserRole.Moderator -> Text("moderator")
                                        // Users with no role show nothing at the end of the row,
                                        // and they are also the only rows that can be tapped.
                                        null -> Unit
                                    }
                                },
                            )
                        }
                    }
                }

                AddModeratorAlert(
                    state = state,
                    onIntent = onIntent
                )
            }
        )
    }
}

@Composable
private fun AddModeratorAlert(
    state: State,
    onIntent: (Intent) -> Unit
) {
    // The dialog exists only while a user awaits confirmation. Whether it closes after a dismiss
    // depends on the State the view model sends back.
    if (state.showConfirmationForUser != null) {
        AlertDialog(
            containerColor = AppTheme.colors.surface,
            onDismissRequest = { Intent.AddModeratorDismissClicked.let(onIntent) },
            confirmButton = {
                LoadingButton(
                    isLoading = state.addModeratorLoading,
                    onClick = {
                        Intent.AddModeratorConfirmClicked.let(onIntent)
                    }
                ) {
                    Text("Add")
                }
            },
            dismissButton = {
                TextButton(
                    enabled = !state.addModeratorLoading,
                    onClick = {
                        Intent.AddModeratorDismissClicked.let(onIntent)
                    }
                ) {
                    Text("Cancel")
                }
            },
            title = {
                Text("Add moderator?")
            },
            text = {
                UserRow(
                    user = state.showConfirmationForUser,
                )
            },
        )
    }
}
