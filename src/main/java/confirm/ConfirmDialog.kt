/*
 * Renders a confirmation alert dialog in two layers. A generic overload reads a
 * ConfirmViewModel.State and turns clicks into ConfirmIntent values through dispatch, while a
 * stateless overload draws the AlertDialog from plain flags and callbacks. The confirm button's
 * look follows done and loading, and the dismiss button is disabled in either of those states.
 */
package confirm

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.resources2.ComposeResources
import app.resources2.getSlot04
import app.resources2.getSlot08
import app.ui.buttons.ButtonState
import app.ui.buttons.LoadingButton
import org.jetbrains.compose.resources.stringResource
import theme.ColorsProvider

/**
 * This wrapper only reads the state and reports clicks; the caller owns the state and must react
 * to the dispatched intents.
 */
@Composable
fun <T> ConfirmDialog(
  state: ConfirmViewModel.State<T>,
  dispatch: (ConfirmViewModel.ConfirmIntent) -> Unit,
  title: String, content: @Composable (T?) -> Unit,
  confirmButtonText: String = stringResource(ComposeResources.SecondResourceGroup.getSlot08),
) {
  // The dialog is shown only while the state carries a payload.
  if (state.payload != null) {
    // Button clicks become Confirmed and Dismissed intents, and content receives the payload.
    ConfirmDialog(
      title = title,
      content = { content(state.payload) },
      confirmButtonText = confirmButtonText,
      loading = state.loading,
      done = state.showConfirmationCheck,
      onConfirm = { dispatch(ConfirmViewModel.ConfirmIntent.Confirmed) },
      onDismiss = { dispatch(ConfirmViewModel.ConfirmIntent.Dismissed) },
    )
  }
}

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
        // Done takes precedence over loading: with done = true and loading = true, the button
        // shows ButtonState.Done.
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
      content = { Text(stringResource(ComposeResources.SecondResourceGroup.getSlot04)) }
    )
  },
  title = { Text(title) },
  text = content,
  containerColor = ColorsProvider.colors.background
)
