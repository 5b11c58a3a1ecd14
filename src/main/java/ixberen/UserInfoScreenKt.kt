package ixberen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import datetime.LocalDateFormats
import datetime.formatDate
import confirm.ConfirmDialog
import layout.paddingWithFixMaterial3BottomPadding
import navigation.LocalFragmentHost
import app.composefragment.Route
import navigation.navigate
import oneoff.collectAsOneOff
import app.moderation.ui.UserPersonCard
import section.ActionRow
import section.DangerActionRow
import app.sectioncolumn.LazySectionColumn
import section.sectionItems
import theme.AppTheme
import tk.welbezo.R
import userinfo.UserInfoViewModel.Effect
import userinfo.UserInfoViewModel.Intent

/**
 * Shared style for the right-hand values in the info and statistics rows.
 */
@Composable
private fun showTrailingText(text: String) {
  Text(
    text = text,
    style = MaterialTheme.typography.bodySmall
  )
}

@Composable
fun drawUserInfoScreen() {
  val vm = hiltViewModel<UserInfoViewModel>()
  val state by vm.state.collectAsState()
  val host = LocalFragmentHost.current
  // One-off effects from the view model lead to other screens
  collectAsOneOff(vm.effects) {
    // A null host skips navigation silently. The effect's hallId becomes the route's placeId.
    when (it) {
      is Effect.GotoCreateBan -> host?.navigate(
        Route.AddBan(
          placeId = it.hallId,
          userId = it.userId
        )
      )
    }
  }
  // The view gets only state and a dispatch callback; every user action goes through vm.dispatch
  // as an Intent.
  UserInfoStateView(state, vm::dispatch)
}

@Composable
private fun UserInfoStateView(
  state: UserInfoViewModel.State,
  dispatch: (Intent) -> Unit
) {
  AppTheme {
    Scaffold(
      topBar = {
        AppTopBar(
          title = { Text(stringResource(R.string.user_info)) },
          navigationIcon = { Icon(Icons.Default.ArrowBack, contentDescription = null) },
          isLoading = state.isLoading
        )
      }
    ) { paddingValues ->
      LazySectionColumn(Modifier.paddingWithFixMaterial3BottomPadding(paddingValues)) {
        // Rows render only when both user and userInfoState are loaded; until then the column
        // stays empty and the top bar shows isLoading. The check also lets the rows below use both
        // without null assertions.
        if (state.user != null && state.userInfoState != null) {
          item { UserPersonCard(state.user) }
          sectionItems {
            item {
              ListItem(
                headlineContent = { Text(stringResource(R.string.user_id)) },
                trailingContent = { showTrailingText(state.user.id.toString()) }
              )
            }
            item {
              ListItem(
                headlineContent = { Text(stringResource(R.string.registration_date)) },
                trailingContent = {
                  showTrailingText(formatDate(LocalDateFormats.current.date, state.user.createdAt))
                }
              )
            }
          }
          // The counts are rendered as raw numbers, with no locale formatting.
          sectionItems(header = { Text(stringResource(R.string.statistics)) }) {
            item {
              ListItem(
                headlineContent = { Text(stringResource(R.string.finishes)) },
                trailingContent = { showTrailingText(state.userInfoState.finishesCount.toString()) }
              )
            }
            item {
              ListItem(
                headlineContent = { Text(stringResource(R.string.actions)) },
                trailingContent = { showTrailingText(state.userInfoState.actionsCount.toString()) }
              )
            }
            item {
              ListItem(
                headlineContent = { Text(stringResource(R.string.comments)) },
                trailingContent = { showTrailingText(state.userInfoState.commentsCount.toString()) }
              )
            }
            item {
              ListItem(
                headlineContent = { Text(stringResource(R.string.likes)) },
                trailingContent = { showTrailingText(state.userInfoState.likesCount.toString()) }
              )
            }
            item {
              ListItem(
                headlineContent = { Text(stringResource(R.string.bans)) },
                trailingContent = { showTrailingText(state.userInfoState.bansCount.toString()) }
              )
            }
          }
          sectionItems {
            item {
              // Only the two bulk-delete rows take an enabled flag from state; the ban rows are
              // always tappable.
              DangerActionRow(
                icon = { Icon(Icons.Default.Delete, contentDescription = null) },
                text = { Text(stringResource(R.string.delete_all_finishes)) },
                enabled = state.removeAllFinishesEnabled,
                showDivider = true,
                onClick = { dispatch(Intent.DeleteAllFinishesClicked) }
              )
            }
            item {
              DangerActionRow(
                icon = { Icon(Icons.Default.Delete, contentDescription = null) },
                text = { Text(stringResource(R.string.delete_all_actions)) },
                enabled = state.removeAllActionsEnabled,
                showDivider = true,
                onClick = { dispatch(Intent.DeleteAllActionsClicked) }
              )
            }
            item {
              // A ban present swaps the row: it shows the ban reason in danger style and tapping
              // asks to unban; otherwise a plain row starts adding a ban.
              if (state.userBan != null) {
                DangerActionRow(
                  icon = { Icon(Icons.Default.Lock, contentDescription = null) },
                  text = { Text(stringResource(R.string.ban_reason) + ":\n" + state.userBan.reason) },
                  onClick = { dispatch(Intent.RemoveBanClicked) }
                )
              } else {
                ActionRow(
                  icon = { Icon(Icons.Default.Lock, contentDescription = null) },
                  text = { Text(stringResource(R.string.ban_user)) },
                  onClick = { dispatch(Intent.AddBanClicked) }
                )
              }
            }
          }
        }
      }
      // The dialogs sit outside the null check, so they still show while user data is absent. Each
      // result goes back to the view model as an Intent.
      ConfirmDialog(
        state.deleteAllFinishesDialog,
        { dispatch(Intent.DeleteAllFinishesDialogResult(it)) },
        stringResource(R.string.delete_all_finishes_q),
        { Icon(Icons.Default.Delete, contentDescription = null) },
        stringResource(R.string.yes_remove)
      )
      ConfirmDialog(
        state.deleteAllActionsDialog,
        { dispatch(Intent.DeleteAllActionsDialogResult(it)) },
        stringResource(R.string.delete_all_actions_q),
        { Icon(Icons.Default.Delete, contentDescription = null) },
        stringResource(R.string.yes_remove)
      )
      ConfirmDialog(
        state.unbanDialog,
        { dispatch(Intent.UnbanDialogResult(it)) },
        stringResource(R.string.unban_user_q),
        { Icon(Icons.Default.Lock, contentDescription = null) },
        stringResource(R.string.yes_unban)
      )
    }
  }
}
