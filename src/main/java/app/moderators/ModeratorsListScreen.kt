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
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.ComposeUtils
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.navigate
import app.moderation.ui.UserRow
import app.moderators.ModeratorsListViewModel.Intent
import app.moderators.ModeratorsListViewModel.ModeratorEvent
import app.moderators.ModeratorsListViewModel.ModeratorState
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.NavigationListButton
import app.sectioncolumn.section
import app.sectioncolumn.sectionItem
import app.ui.buttons.LoadingButton
import app.ui.components.paddingWithFixMaterial3BottomPadding
import app.ui.surface.ScreenSurface
import app.ui.swipebox.CMSwipeBox
import app.ui.swipebox.SwipeBoxDeleteButton

@Composable
fun ModeratorsListScreen() {
    val vm = viewModel<ModeratorsListViewModel>()
    val state by vm.uiState.collectAsState()
    val router = LocalRouter.current

    ComposeUtils.collectAsOneOff(vm.events) { event ->
        when (event) {
            is ModeratorEvent.GotoAddModerator -> router?.navigate(Route.AddModerator(hallId = event.hallId))
            is ModeratorEvent.GotoUser -> router?.navigate(Route.User(event.userId))
        }
    }

    // The view below only reads state and emits intents, so it can be composed without a view
    // model.
    ModeratorsListStateView(state, vm::dispatch)
}

@Composable
private fun ModeratorsListStateView(state: ModeratorState, onIntent: (Intent) -> Unit) {
    ScreenSurface {
        Scaffold(
            topBar = ModeratorsListComposables.topBar,
        ) { paddingValues ->
            LazySectionColumn(modifier = Modifier.paddingWithFixMaterial3BottomPadding(paddingValues)) {
                // Whether the add button is enabled comes entirely from state; this screen applies
                // no role check of its own.
                sectionItem {
                    NavigationListButton(
                        title = ModeratorsListComposables.addModeratorLabel,
                        subtitle = ModeratorsListComposables.adminOnlyHint,
                        enabled = state.isAddModeratorButtonEnabled,
                        onClick = { onIntent(Intent.AddModeratorClicked) },
                    )
                }
                section(
                    data = state.adminUser,
                    sectionHeader = ModeratorsListComposables.adminLabel,
                    sectionHeaderPlaceholder = ModeratorsListComposables.placeholder,
                ) { user ->
                    ListItem(
                        modifier = Modifier.clickable { onIntent(Intent.UserClicked(user.id)) },
                        headlineContent = { UserRow(user = user) },
                    )
                }
                section(
                    items = state.moderators,
                    sectionHeader = ModeratorsListComposables.moderatorsLabel,
                    sectionHeaderPlaceholder = ModeratorsListComposables.placeholderPreview,
                    itemKey = { index -> state.moderators[index].id },
                ) { moderator ->
                    CMSwipeBox(
                        swipeContent = { controller ->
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
    // This value is both the flag that shows the dialog and the user displayed in it; a null value
    // hides the dialog.
    if (state.showRemoveModeratorConfirmation != null) {
        AlertDialog(
            title = ModeratorsListComposables.removeFromModerators,
            onDismissRequest = { onIntent(Intent.RemoveModeratorDismissClicked) },
            confirmButton = {
                LoadingButton(
                    label = ModeratorsListComposables.yesRemoveButton,
                    isLoading = state.isRemoveModeratorLoading,
                    onClick = { onIntent(Intent.RemoveModeratorConfirmClicked) },
                )
            },
            dismissButton = {
                TextButton(
                    enabled = !state.isRemoveModeratorLoading,
                    onClick = { onIntent(Intent.RemoveModeratorDismissClicked) },
                    content = ModeratorsListComposables.cancelButton,
                )
            },
            text = { UserRow(user = state.showRemoveModeratorConfirmation) },
        )
    }
}
