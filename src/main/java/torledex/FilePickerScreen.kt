package torledex

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import app.common.collectAsOneOff
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.androidx.compose.koinViewModel
import ru.welbezo.ui.createAppSettingsIntent

class FilePickerScreen : Screen {

  @Composable
  override fun Content() {
    val viewModel = koinViewModel<FilePickerViewModel>()
    val context = LocalContext.current
    val parentNavigator = LocalNavigator.currentOrThrow

    // The callback receives whether the permission was granted, and the view model decides what to
    // do next.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
      contract = ActivityResultContracts.RequestPermission(),
      onResult = { permissionRequested ->
        viewModel.handleIntent(FilePickerViewModel.Intent2.PermissionRequested(permissionRequested))
      },
    )

    // After returning from the app settings, ask for the permission again.
    val permissionRequestLauncher = rememberLauncherForActivityResult(
      contract = ActivityResultContracts.StartActivityForResult(),
      onResult = { _ ->
        requestPermissionLauncher.launch(getPermissionName())
      },
    )

    // Each effect is handled once as it arrives, not replayed on recomposition.
    viewModel.events.collectAsOneOff { effect ->
      when (effect) {

        FilePickerViewModel.Effect.RequestStoragePermission -> {
          // The same getPermissionName() is used after returning from settings, so both paths ask
          // for one permission.
          requestPermissionLauncher.launch(getPermissionName())
        }

        is FilePickerViewModel.Effect.SetResultAndCloseScreen -> {
          // pop() runs before lastItem is read, so the listener lookup sees the navigator after
          // that call.
          parentNavigator.pop()
          // If lastItem does not implement ResultListener, this throws IllegalStateException and
          // the URIs are not delivered.
          val listener = parentNavigator.lastItem as? ResultListener
            ?: error(
              "Result listener not found: ${parentNavigator.lastItem::class.simpleName} " +
                "do not implement ${ResultListener::class.simpleName}",
            )
          listener.onResults(effect.uris)
        }

        FilePickerViewModel.Effect.OpenPermissionSettings -> {
          permissionRequestLauncher.launch(createAppSettingsIntent(context))
        }
      }
    }

    val state = viewModel.uiState.collectAsState().value

    PhotoGalleryScreenStateless(state = state, dispatch = viewModel::handleIntent)
  }

  /**
   * The screen returned by lastItem must implement this to receive the picked URIs.
   */
  interface ResultListener {
    fun onResults(uris: List<Uri>)
  }
}
