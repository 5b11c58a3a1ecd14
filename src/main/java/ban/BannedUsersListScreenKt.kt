package ban

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.common.collectAsOneOff
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.navigate
import app.moderation.ui.UserRow
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.section
import app.ui.components.AppTheme
import app.ui.components.ColorsProvider
import app.ui.components.LoadingTextButton
import app.ui.components.scaffoldPadding
import topappbar.AddButton
import topappbar.BackButton
import topappbar.MyTopAppBar
import ui.swipebox.SwipeBox
import ui.swipebox.SwipeBoxEditButton

// Compose UI
@Composable
fun BannedUsersListScreen() {
    val viewModel: BannedUsersListViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    // The router may be absent, and the navigate calls below are then skipped.
    val navigator = LocalRouter.current

    // Navigation is handled as one-off effects rather than as state, so a recomposition or a new
    // state does not trigger the same navigation again.
    viewModel.effects.collectAsOneOff {
        when (it) {
            is BannedUsersListViewModel.NavigationEvent.GotoSearchUserForBan -> {
                // The search screen is opened for the hall the effect carries, not one read from
                // the screen state.
                navigator?.navigate(Route.SearchUserForBan(it.hallId))
            }
            is BannedUsersListViewModel.NavigationEvent.GotoUserInfoPage -> {
                navigator?.navigate(Route.UserInfo(it.hallId, it.userId))
            }
        }
    }

    // The view only receives state and a dispatch callback, so every user action reaches the view
    // model as an Intent.
    BannedUsersListStateView(state, viewModel::dispatch)
}

@Composable
private fun BannedUsersListStateView(
    state: BannedUsersListViewModel.BanViewState,
    onIntent: (BannedUsersListViewModel.Intent) -> Unit,
) {
    // The top bar's progress indicator follows state.isLoading, separately from the dialog's own
    // loading flag.
    AppTheme {
        Scaffold(
            topBar = {
                MyTopAppBar(
                    title = { Text(text = strings.bannedUsersTitle) },
                    navigationIcon = { BackButton() },
                    actions = {
                        AddButton(
                            onClick = {
                                onIntent(BannedUsersListViewModel.Intent.AddBanClicked)
                            },
                        )
                    },
                    isLoading = state.isLoading,
                )
            },
        ) { paddingValues ->
            LazySectionColumn(
                modifier = Modifier.scaffoldPadding(paddingValues),
            ) {
                section(
                    state.banStates,
                    { Text(text = strings.bannedUsersSectionTitle) },
                    { Text(text = strings.noBannedUsers) },
                    // Items are keyed by the banned user's id.
                    { index -> state.banStates[index].user.id },
                ) { banViewState ->
                    SwipeBox(
                        actions = { controller ->
                            SwipeBoxEditButton(
                                onClick = {
                                    // Closes the swipe box before asking to remove the ban.
                                    controller.close()
                                    onIntent(
                                        BannedUsersListViewModel.Intent.RemoveBanClicked(
                                            banViewState.user
                                        )
                                    )
                                },
                            )
                        },
                        onClick = {
                            onIntent(
                                BannedUsersListViewModel.Intent.BanClicked(
                                    banViewState.user.id
                                )
                            )
                        },
                    ) {
                        ListItem(
                            headlineContent = {
                                BanItemLabel(banViewState)
                            },
                        )
                    }
                }
            }
            // The dialog is composed inside the Scaffold content next to the list, so it is driven
            // by the same state snapshot as the list.
            RemoveBanAlert(
                state,
                onIntent
            )
        }
    }
}

/**
 * The dialog that asks to confirm or dismiss removing a ban.
 */
@Composable
private fun RemoveBanAlert(
    state: BannedUsersListViewModel.BanViewState,
    onIntent: (BannedUsersListViewModel.Intent) -> Unit,
) {
    // The dialog exists only while removeBanConfirmation holds a user, and that same user is shown
    // in the body. Clearing it in the state is what closes the dialog.
    if (state.removeBanConfirmation != null) {
        // While showRemoveBanConfirmation is true, the confirm button shows loading and the cancel
        // button is disabled, so cancel cannot be pressed mid-removal.
        AlertDialog(
            onDismissRequest = {
                onIntent(BannedUsersListViewModel.Intent.RemoveBanDismissed)
            },
            confirmButton = {
                LoadingTextButton(
                    isLoading = state.showRemoveBanConfirmation,
                    onClick = {
                        onIntent(
                            BannedUsersListViewModel.Intent.RemoveBanConfirmed
                        )
                    },
                ) {
                    Text(text = strings.yesUnbanButton)
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        onIntent(
                            BannedUsersListViewModel.Intent.RemoveBanDismissed,
                        )
                    },
                    enabled = !state.showRemoveBanConfirmation,
                ) {
                    Text(
                        text = strings.cancelButton,
                    )
                }
            },
            title = {
                Text(
                    text = strings.unbanUserLabel,
                )
            },
            text = {
                UserRow(user = state.removeBanConfirmation)
            },
            containerColor = ColorsProvider.getColors().error,
        )
    }
}
