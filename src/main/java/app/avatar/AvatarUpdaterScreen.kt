package app.avatar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.common.collectAsOneOff
import d8.g0_2
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun UpdateAvatarScreen(uri: g0_2, goBack: () -> Unit) {
    // The uri is passed to the Koin view model factory as its parameter.
    val vm: AvatarEditViewModel = koinViewModel(parameters = { uriToSource(uri) })
    collectAsOneOff(flow = vm.eventChannel) { event ->
        when (event) {
            // Finishing the avatar update leaves the screen through goBack.
            AvatarFlow.FinishUpdateAvatar -> {
                goBack()
            }
        }
    }

    drawAvatarState(
        state = vm.uiState.collectAsState().value,
        handlerSkip = vm::dispatch
    )
}

private fun uriToSource(uri: g0_2) = parametersOf(uri)
