/*
 * Runs the avatar update screen: it gets its view model from Koin, passing the picked image's URI
 * as a parameter, draws the cropper and preview overlay from the view model's state, and routes
 * every user action back through handleIntent. The view model reports completion on its event
 * channel, and a FinishUpdateAvatarFlow event leaves the screen through goBack.
 */
package app.avatar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.common.collectAsOneOff
import coil3.toCoilUri
import android.net.Uri
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun UpdateAvatarScreen(uri: Uri, goBack: () -> Unit) {
    val vm: AvatarEditViewModel = koinViewModel(parameters = { uriToSource(uri) })
    vm.eventChannel.collectAsOneOff { event ->
        when (event) {
            AvatarFlow.FinishUpdateAvatarFlow.INSTANCE -> {
                goBack()
            }
        }
    }

    drawAvatarState(
        state = vm.uiState.collectAsState().value,
        handlerSkip = vm::handleIntent
    )
}

private fun uriToSource(uri: Uri) = parametersOf(uri.toCoilUri())

/**
 * The crop step, and over it the preview of the cropped picture once Done has made one.
 */
@Composable
private fun drawAvatarState(state: UpdateState, handlerSkip: (AvatarUpdaterIntent) -> Unit) {
    // The cropper hands back the image bounds and the chosen selection, and both are wrapped into
    // a single DoneClicked intent.
    AvatarCropper(state) { imageRect, selection -> handlerSkip(AvatarUpdaterIntent.DoneClicked(imageRect, selection)) }
    AvatarPreviewOverlay(state, handlerSkip)
}
