package torledex

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.common.collectAsOneOff
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import ru.welbezo.ui.createAppSettingsIntent

class TorleDexScreen : Screen {

  @Composable
  override fun Content() {
    val viewModel = hiltViewModel<TorleDexViewModel>()
    val context = LocalContext.current
    val parentNavigator = LocalNavigator.currentOrThrow

    // The callback receives whether the permission was granted, and the view model decides what to
    // do next.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
      contract = ActivityResultContracts.RequestPermission(),
      onResult = { permissionRequested ->
        viewModel.dispatch(TorleDexViewModel.Intent.PermissionRequested(permissionRequested))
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
    collectAsOneOff(flow = viewModel.events) { effect ->
      when (effect) {

        TorleDexViewModel.Effect.RequestStoragePermission -> {
          // The same getPermissionName() is used after returning from settings, so both paths ask
          // for one permission.
          requestPermissionLauncher.launch(getPermissionName())
        }

        is TorleDexViewModel.Effect.SetResultAndCloseScreen -> {
          // n() runs before k() is read, so the listener lookup sees the navigator after that
          // call.
          parentNavigator.n()
          // If k() does not implement ResultListener, this throws IllegalStateException and the
          // URIs are not delivered.
          val listener = parentNavigator.k() as? ResultListener
            ?: error(
              "Result listener not found: ${parentNavigator.k()::class.simpleName} " +
                "do not implement ${ResultListener::class.simpleName}",
            )
          listener.onResults(effect.uris)
        }

        TorleDexViewModel.Effect.OpenPermissionSettings -> {
          permissionRequestLauncher.launch(context.createAppSettingsIntent())
        }
      }
    }

    val state = viewModel.state.collectAsState().value

    PhotoGalleryScreenStateless(state = state, dispatch = viewModel::dispatch)
  }

  /**
   * The screen returned by k() must implement this to receive the picked URIs.
   */
  interface ResultListener {
    fun onResults(uris: List<Uri>)
  }
}
