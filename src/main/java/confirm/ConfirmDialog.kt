package confirm

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import button.ButtonState
import button.LoadingButton
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.confirm
import resources.dismiss
import theme.ColorsProvider

@Composable
fun ConfirmDialog(
  state: ConfirmViewModel.State,
  dispatch: (ConfirmViewModel.Action) -> Unit,
  title: String, content: @Composable (ConfirmViewModel.Data?) -> Unit,
  confirmButtonText: String = stringResource(Res.string.confirm),
) {
  // The dialog is shown only while the state carries data.
  if (state.data != null) {
    // Button clicks become Confirm and Dismiss actions, and content receives the state's data.
    ConfirmDialog(
      title = title,
      content = { content(state.data) },
      confirmButtonText = confirmButtonText,
      loading = state.loading,
      done = state.done,
      onConfirm = { dispatch(ConfirmViewModel.Action.Confirm) },
      onDismiss = { dispatch(ConfirmViewModel.Action.Dismiss) },
    )
  }
}

/**
 * Dismiss is disabled while loading or done, yet onDismissRequest still calls onDismiss, so back
 * or an outside tap can close the dialog then.
 */
@Composable
fun ConfirmDialog(
  title: String, content: @Composable () -> Unit, confirmButtonText: String,
  loading: Boolean, done: Boolean = false,
  onConfirm: () -> Unit, onDismiss: () -> Unit
) = AlertDialog(
  onDismissRequest = onDismiss,
  confirmButton = {
    LoadingButton(
      state = when {
        // Done is checked before loading, so a state that is both shows Done rather than Loading.
        done -> ButtonState.Done
        loading -> ButtonState.Loading
        else -> ButtonState.Enabled
      },
      onClick = onConfirm
    ) { Text(confirmButtonText) }
  },
  dismissButton = {
    TextButton(
      onClick = onDismiss,
      enabled = !loading && !done,
      content = { Text(stringResource(Res.string.dismiss)) }
    )
  },
  title = { Text(title) },
  text = content,
  containerColor = ColorsProvider.colors.background
)
