/*
 * Shows a list of banned users and lets the user add or remove bans. BannedUsersListScreen gets a
 * view model from Koin, collects its state, and sends every user action back as an Intent through
 * onIntent. The view model replies in two ways: new state, which redraws the view, and navigation
 * events, which this screen turns into router pushes. Removing a ban takes two steps:
 * RemoveBanClicked from a row's swipe action opens a confirmation dialog, then RemoveBanConfirmed
 * or RemoveBanDismissed closes it.
 */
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
import org.koin.androidx.compose.koinViewModel
import app.common.collectAsOneOff
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.pushVariant
import app.moderation.ui.UserRow
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.addSectionItems
import theme.AppTheme
import theme.ColorsProvider
import app.ui.components.LoadingTextButton
import app.ui.components.paddingWithFixMaterial3BottomPadding
import androidx.compose.ui.res.stringResource
import ban.BanViewModel as BannedUsersListViewModel
import tk.welbezo.R
import topappbar.AddButton
import topappbar.topAppBar
import ui.swipebox.SwipeBox
import ui.swipebox.SwipeBoxEditButton

// Compose UI
@Composable
fun BannedUsersListScreen() {
    val viewModel: BannedUsersListViewModel = koinViewModel()
    // Each new state the view model emits causes a recomposition with the new value.
    val state by viewModel.state.collectAsState()
    val navigator = LocalRouter.current

    // Navigation comes as events kept apart from state. Since the navigator is read with a safe
    // call, a missing router drops the push.
    viewModel.navigationEvents.collectAsOneOff {
        when (it) {
            is BannedUsersListViewModel.NavigationEvent.GotoSearchUserForBan -> {
                navigator?.pushVariant(Route.SearchUserForBan(it.hallId))
            }
            is BannedUsersListViewModel.NavigationEvent.GotoUserInfoPage -> {
                navigator?.pushVariant(Route.UserInfo(it.hallId, it.userId))
            }
        }
    }

    // The view gets only the state and a callback, so every change has to go through the view
    // model's onIntent.
    BannedUsersListStateView(state, viewModel::onIntent)
}

/**
 * Draws only from its arguments. The top bar's loading flag comes from state.bansLoading, and its
 * add button sends AddBanClicked.
 */
@Composable
private fun BannedUsersListStateView(
    state: BannedUsersListViewModel.State,
    onIntent: (BannedUsersListViewModel.Intent) -> Unit,
) {
    AppTheme {
        Scaffold(
            topBar = {
                topAppBar(
                    title = BannedUsersListSingletons.bannedUsersTitle,
                    navigationIcon = BannedUsersListSingletons.loadingIndicator,
                    actions = {
                        AddButton(
                            onClick = {
                                onIntent(BannedUsersListViewModel.Intent.AddBanClicked)
                            },
                        )
                    },
                    currentHeightDp = state.bansLoading,
                )
            },
        ) { paddingValues ->
            LazySectionColumn(
                modifier = Modifier.paddingWithFixMaterial3BottomPadding(paddingValues),
            ) {
                // Receives the ban list, a section label, a progress indicator and a key function.
                // The key function looks up each item by index in state.banViewStates, so it
                // depends on that same list being the one passed in.
                addSectionItems(
                    state.banViewStates,
                    BannedUsersListSingletons.blackListLabel,
                    BannedUsersListSingletons.progressIndicator,
                    // Items are keyed by the banned user's id.
                    { index -> state.banViewStates[index].user.id },
                ) { banViewState -> banViewState as BanViewState
                    // Items come in untyped and are cast to BanViewState above. Swiping shows a
                    // button that starts the removal step, and tapping the row sends BanClicked
                    // with the user's id.
                    SwipeBox(
                        rightContent = { controller ->
                            SwipeBoxEditButton(
                                onClick = {
                                    // Closes the swipe box before asking to remove the ban.
                                    controller.settleToCenter()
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
                                BanView(banViewState)
                            },
                        )
                    }
                }
            }
            // Sits in the scaffold content after the list. It draws nothing until a removal is
            // pending.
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
    state: BannedUsersListViewModel.State,
    onIntent: (BannedUsersListViewModel.Intent) -> Unit,
) {
    // This value holds the user waiting to be unbanned. A non-null value both opens the dialog and
    // is shown in its UserRow.
    if (state.showRemoveBanConfirmation != null) {
        // Tapping outside the dialog and pressing Cancel both send RemoveBanDismissed. The confirm
        // button shows its loading state while removeBanLoading is true, and Cancel is disabled
        // during that time.
        AlertDialog(
            onDismissRequest = {
                onIntent(BannedUsersListViewModel.Intent.RemoveBanDismissed)
            },
            confirmButton = {
                LoadingTextButton(
                    isLoading = state.removeBanLoading,
                    onClick = {
                        onIntent(
                            BannedUsersListViewModel.Intent.RemoveBanConfirmed
                        )
                    },
                ) {
                    Text(text = stringResource(R.string.yes_unban))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        onIntent(
                            BannedUsersListViewModel.Intent.RemoveBanDismissed,
                        )
                    },
                    enabled = !state.removeBanLoading,
                ) {
                    Text(
                        text = stringResource(R.string.cancel),
                    )
                }
            },
            title = {
                Text(
                    text = stringResource(R.string.unban_user),
                )
            },
            text = {
                UserRow(user = state.showRemoveBanConfirmation)
            },
            containerColor = ColorsProvider.current.error,
        )
    }
}
