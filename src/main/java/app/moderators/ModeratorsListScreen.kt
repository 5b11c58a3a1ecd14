/*
 * Shows a list of moderators backed by ModeratorViewModel. The screen composable collects the view
 * model's state flow and its event stream, turning each navigation event into a router push, and
 * passes the state and the intent callback to a stateless view. The view lists an add-moderator
 * button, the admin user and swipeable moderator rows, and sends every user action back as an
 * intent instead of changing state itself. A removal dialog appears whenever the state holds a
 * user to confirm. Removal therefore runs as remove click, then confirm or dismiss intent, and the
 * view model decides what the state shows next.
 */
package app.moderators

import androidx.compose.foundation.clickable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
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
import app.moderators.ModeratorViewModel.ModeratorIntent as Intent
import app.moderators.ModeratorViewModel.ModeratorEvent
import app.moderators.ModeratorViewModel.State as ModeratorState
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.NavigationListButton
import app.sectioncolumn.addSection
import app.sectioncolumn.addSectionItem
import app.sectioncolumn.addSectionItems
import app.ui.buttons.LoadingButton
import app.ui.components.paddingWithFixMaterial3BottomPadding
import app.ui.surface.ScreenSurface
import ui.swipebox.SwipeBox
import ui.swipebox.SwipeBoxDeleteButton
import models.entities.User

@Composable
fun ModeratorsListScreen() {
    val vm = koinViewModel<ModeratorViewModel>()
    val state by vm.uiState.collectAsState()
    val router = LocalRouter.current

    // Navigation arrives as events rather than as state. The router is used through ?., so when no
    // router is provided in the composition, the push is skipped.
    vm.events.collectAsOneOff { event ->
        when (event) {
            is ModeratorEvent.GotoAddModerator -> router?.pushVariant(Route.AddModerator(hallId = event.hallId))
            is ModeratorEvent.GotoUser -> router?.pushVariant(Route.User(event.userId))
        }
    }

    ModeratorsListStateView(state, vm::onIntent)
}

@Composable
private fun ModeratorsListStateView(state: ModeratorState, onIntent: (Intent) -> Unit) {
    ScreenSurface {
        Scaffold(
            topBar = ModeratorsListComposables.topBar,
        ) { paddingValues ->
            LazySectionColumn(modifier = Modifier.paddingWithFixMaterial3BottomPadding(paddingValues)) {
                addSection {
                    // The button's selected flag follows addModeratoButtonEnabled, but the click
                    // always sends AddModeratorClicked. Whether GotoAddModerator is emitted is
                    // left to the view model.
                    NavigationListButton(
                        headlineContent = ModeratorsListComposables.addModeratorLabel,
                        supportingContent = ModeratorsListComposables.adminOnlyHint,
                        selected = state.addModeratoButtonEnabled,
                        onClick = { onIntent(Intent.AddModeratorClicked) },
                    )
                }
                // The item handed to the content lambda is cast to User. A value that is not a
                // User would throw ClassCastException here.
                addSectionItem(
                    item = state.adminUser,
                    header = ModeratorsListComposables.adminLabel,
                    footer = ModeratorsListComposables.placeholder,
                ) { user -> user as User
                    ListItem(
                        modifier = Modifier.clickable { onIntent(Intent.UserClicked(user.id)) },
                        headlineContent = { UserRow(user = user) },
                    )
                }
                // The key is looked up from state.moderators by index, so each row is keyed by
                // user id rather than by position.
                addSectionItems(
                    items = state.moderators,
                    header = ModeratorsListComposables.moderatorsLabel,
                    footer = ModeratorsListComposables.placeholderPreview,
                    keyProvider = { index -> state.moderators[index].id },
                ) { moderator -> moderator as User
                    // Delete first settles the swipe box back to center, then sends
                    // RemoveModeratorClicked. The dialog below opens only once the view model sets
                    // showRemoveModeratorConfirmation. Tapping the row itself sends UserClicked
                    // instead.
                    SwipeBox(
                        rightContent = { controller ->
                            SwipeBoxDeleteButton(
                                onClick = {
                                    controller.settleToCenter()
                                    onIntent(Intent.RemoveModeratorClicked(moderator.id))
                                },
                            )
                        },
                        onClick = { onIntent(Intent.UserClicked(moderator.id)) },
                    ) {
                        ListItem(
                            headlineContent = { UserRow(user = moderator) },
                        )
                    }
                }
            }

            RemoveModeratorAlert(
                state = state,
                onIntent = onIntent,
            )
        }
    }
}

@Composable
private fun RemoveModeratorAlert(state: ModeratorState, onIntent: (Intent) -> Unit) {
    // A non-null showRemoveModeratorConfirmation both opens the dialog and supplies the user shown
    // in its text.
    if (state.showRemoveModeratorConfirmation != null) {
        // While removeModeratorLoading is true, the confirm button shows loading and Cancel is
        // disabled. onDismissRequest still sends RemoveModeratorDismissClicked on an outside tap
        // or back press.
        AlertDialog(
            title = ModeratorsListComposables.removeFromModerators,
            onDismissRequest = { onIntent(Intent.RemoveModeratorDismissClicked) },
            confirmButton = {
                LoadingButton(
                    label = ModeratorsListComposables.yesRemoveButton,
                    isLoading = state.removeModeratorLoading,
                    onClick = { onIntent(Intent.RemoveModeratorConfirmClicked) },
                )
            },
            dismissButton = {
                TextButton(
                    enabled = !state.removeModeratorLoading,
                    onClick = { onIntent(Intent.RemoveModeratorDismissClicked) },
                    content = ModeratorsListComposables.cancelButton,
                )
            },
            text = { UserRow(user = state.showRemoveModeratorConfirmation) },
        )
    }
}
