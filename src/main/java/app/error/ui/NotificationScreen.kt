/*
 * Renders the view model's current notification as an alert dialog and ties its collection to the
 * lifecycle. It refreshes on resume and cancels collection on pause.
 */
package app.error.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import app.core.state.Command
import app.core.state.NotificationViewModel
import app.ui.components.onLifecycleEvent
import app.error.notification.AlertDialogNotificationView
import org.koin.compose.koinInject
import theme.AppTheme

@Composable
fun showScreen(
  viewModel: NotificationViewModel = koinInject(),
) {
  // A null state shows no dialog. Dismissing the dialog calls consumeNotification.
  viewModel.observeState.collectAsState().value?.run {
    showNotification(
      this,
      viewModel::consumeNotification,
    )
  }
  onLifecycleEvent { _, event ->
    when (event) {
      Lifecycle.Event.ON_RESUME -> viewModel.refresh()
      Lifecycle.Event.ON_PAUSE  -> viewModel.cancelCollection()
      else                      -> {}
    }
  }
}

@Composable
fun showNotification(notification: Command, onDismiss: () -> Unit = {}) {
  AppTheme {
    // Only CommandImpl is matched, and the dialog shows its name and label.
    when (notification) {
      is Command.CommandImpl -> AlertDialogNotificationView(notification.name(), notification.label(), onDismiss)
    }
  }
}
