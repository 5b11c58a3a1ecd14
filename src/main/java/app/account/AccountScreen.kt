package app.account

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.common.collectAsOneOff
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.pushVariant
import cafe.adriel.voyager.core.screen.Screen
import feature.account.ui.EditProfileViewModel
import feature.account.ui.EditProfileViewModel.ProfileEffect
import feature.account.ui.EditProfileViewModel.ProfileIntent
import login.ui.rememberAuthLauncher
import org.koin.androidx.compose.koinViewModel
import feature.account.ui.AccountScreen as AccountScreenContent

/**
 * The account screen (Route.Account): EditProfileViewModel's state drawn by the stateless
 * account screen, and its effects carried out here.
 */
class AccountScreen : Screen {
    @Composable
    override fun Content() {
        val viewModel: EditProfileViewModel = koinViewModel()
        val state by viewModel.state.collectAsState()
        val router = LocalRouter.current

        // Linking: the chosen provider's sign-in, whose result links that account.
        val linkAccount = rememberAuthLauncher(viewModel::onProviderResult)
        // Avatar from a provider: the provider's sign-in, whose result takes its avatar.
        val updateAvatarFromProvider = rememberAuthLauncher(viewModel::onAvatarFromProviderResult)
        val pickPhoto = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // No uri: the user backed out of the picker.
            if (uri != null) viewModel.handleIntent(ProfileIntent.PhotoForAvatarFromGallerySelected(uri))
        }

        viewModel.events.collectAsOneOff { effect ->
            when (effect) {
                is ProfileEffect.LinkAccountRequested -> linkAccount(effect.provider)
                is ProfileEffect.UpdateAvatarWithProviderRequested -> updateAvatarFromProvider(effect.provider)
                ProfileEffect.SelectPhotoFromGallery ->
                    pickPhoto.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                is ProfileEffect.GotoUpdateAvatar ->
                    router?.pushVariant(Route.UpdateAvatar(effect.uri))
            }
        }

        AccountScreenContent(state = state, onIntent = viewModel::handleIntent)
    }
}
