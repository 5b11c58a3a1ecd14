/*
 * Shows a user's details, activity counts and account actions on one screen. drawUserInfoScreen
 * gets a UserInfoViewModel from Koin, collects its state and passes it to UserInfoStateView along
 * with the view model's onIntent as the dispatch callback. Rows and buttons in the shown code
 * never change state themselves; they only send Intent values, and the view model replies with a
 * new State or with an Effect. The content column fills only once both user and userInfoState are
 * present, while the three confirmation dialogs sit outside that check and depend only on their
 * own dialog states.
 */
package app.userinfo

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
import org.koin.androidx.compose.koinViewModel
import app.dateformat.LocalDateFormats
import app.dateformat.formatDate
import confirm.ConfirmDialog
import app.ui.components.paddingWithFixMaterial3BottomPadding
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.pushVariant
import app.common.collectAsOneOff
import app.moderation.ui.UserPersonCard
import section.ActionRow
import section.DangerActionRow
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.addItemsBuilder
import ixberen.UserInfoViewModel
import ixberen.UserInfoScreenComposables
import topappbar.topAppBar
import theme.AppTheme
import tk.welbezo.R
import ixberen.UserInfoViewModel.Effect
import ixberen.UserInfoViewModel.Intent

/**
 * Shared trailing text for the info rows; bodySmall keeps ids, dates and counts visually secondary
 * to each row's headline.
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
  // koinViewModel ties the instance to the current ViewModelStoreOwner, so recomposition reuses
  // the same view model instead of creating a new one.
  val vm = koinViewModel<UserInfoViewModel>()
  // Reading state through the delegate subscribes this composable, so every new State emitted by
  // the view model triggers a recomposition.
  val state by vm.state.collectAsState()
  val host = LocalRouter.current
  // One-off effects from the view model lead to other screens
  vm.effects.collectAsOneOff {
    // The router from LocalRouter may be null; the safe call then drops the navigation with no
    // error. GotoCreateBan hands its hall and user ids straight into Route.AddBan.
    when (it) {
      is Effect.GotoCreateBan -> host?.pushVariant(
        Route.AddBan(
          hallId = it.hallId,
          userId = it.userId
        )
      )
    }
  }
  // Passing vm::onIntent keeps the view free of view model references; it only ever sees State and
  // a dispatch function.
  UserInfoStateView(state, vm::onIntent)
}

@Composable
private fun UserInfoStateView(
  state: UserInfoViewModel.State,
  dispatch: (Intent) -> Unit
) {
  AppTheme {
    Scaffold(
      topBar = {
        topAppBar(
          title = { Text(stringResource(R.string.user_info)) },
          navigationIcon = UserInfoScreenComposables.toolbar,
          currentHeightDp = state.loading
        )
      }
    ) { paddingValues ->
      LazySectionColumn(Modifier.paddingWithFixMaterial3BottomPadding(paddingValues)) {
        // Both nullable parts are checked together, which lets the lambdas below read state.user
        // and state.userInfoState without further null handling; until both exist the column
        // renders no items.
        if (state.user != null && state.userInfoState != null) {
          item { UserPersonCard(state.user) }
          addItemsBuilder {
            add {
              ListItem(
                headlineContent = { Text(stringResource(R.string.user_id)) },
                trailingContent = { showTrailingText(state.user.id.toString()) }
              )
            }
            add {
              ListItem(
                headlineContent = { Text(stringResource(R.string.registration_date)) },
                trailingContent = {
                  showTrailingText(formatDate(LocalDateFormats.current.shortFormat, state.user.createTime))
                }
              )
            }
          }
          // Activity section under the userActions header; each of the five counters is shown as
          // its plain toString value, for example a finishesCount of 12 shows as "12".
          addItemsBuilder(header = UserInfoScreenComposables.userActions) {
            add {
              ListItem(
                headlineContent = UserInfoScreenComposables.finishedRoutes,
                trailingContent = { showTrailingText(state.userInfoState.finishesCount.toString()) }
              )
            }
            add {
              ListItem(
                headlineContent = UserInfoScreenComposables.createdNewRoutes,
                trailingContent = { showTrailingText(state.userInfoState.createTopCount.toString()) }
              )
            }
            add {
              ListItem(
                headlineContent = UserInfoScreenComposables.changedRoutes,
                trailingContent = { showTrailingText(state.userInfoState.updateTopCount.toString()) }
              )
            }
            add {
              ListItem(
                headlineContent = UserInfoScreenComposables.postedComments,
                trailingContent = { showTrailingText(state.userInfoState.createTopCommentCount.toString()) }
              )
            }
            add {
              ListItem(
                headlineContent = UserInfoScreenComposables.createdSectors,
                trailingContent = { showTrailingText(state.userInfoState.createHallSectorsCount.toString()) }
              )
            }
          }
          // Destructive actions: each enabled flag comes from State, and a click only dispatches
          // an Intent, so whether a confirmation follows is decided by the view model through the
          // dialog states below.
          addItemsBuilder {
            add {
              DangerActionRow(
                icon = { Icon(Icons.Default.Delete, contentDescription = null) },
                text = { Text(stringResource(R.string.delete_all_finishes)) },
                enabled = state.removeAllFinishesEnabled,
                showDivider = true,
                onClick = { dispatch(Intent.RemoveAllFinishesClicked) }
              )
            }
            add {
              DangerActionRow(
                icon = { Icon(Icons.Default.Delete, contentDescription = null) },
                text = { Text(stringResource(R.string.delete_all_actions)) },
                enabled = state.removeAllActionsEnabled,
                showDivider = true,
                onClick = { dispatch(Intent.RemoveAllActionsClicked) }
              )
            }
            add {
              // userBan picks the row: with a ban, a danger row shows the ban_reason label, a
              // colon, a line break and the reason, and tapping it dispatches RemoveBanClicked;
              // without one, a plain row dispatches AddBanClicked.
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
      // Each dialog's visibility comes from its own dialog state, and its result is wrapped in the
      // matching Intent, so the view model alone decides whether to act on the answer.
      ConfirmDialog(
        state.removeAllFinishesDialogState,
        { dispatch(Intent.RemoveAllFinishesDialogResult(it)) },
        stringResource(R.string.delete_all_finishes_q),
        { Icon(Icons.Default.Delete, contentDescription = null) },
        stringResource(R.string.yes_remove)
      )
      ConfirmDialog(
        state.removeAllActionsDialogState,
        { dispatch(Intent.RemoveAllActionsDialogResult(it)) },
        stringResource(R.string.delete_all_actions_q),
        { Icon(Icons.Default.Delete, contentDescription = null) },
        stringResource(R.string.yes_remove)
      )
      ConfirmDialog(
        state.removeBanDialogState,
        { dispatch(Intent.RemoveBanDialogResult(it)) },
        stringResource(R.string.unban_user_q),
        { Icon(Icons.Default.Lock, contentDescription = null) },
        stringResource(R.string.yes_unban)
      )
    }
  }
}
