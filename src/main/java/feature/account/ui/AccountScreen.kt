/*
 * Renders the profile-editing screen as a stateless view. It reads everything from a ProfileState
 * snapshot and reports taps and edits upward as ProfileIntent values through onIntent, without
 * changing any state itself. A scaffold carries a top bar with a save button and a shared loading
 * indicator. The scrolling body holds two cards: one for the avatar and name, and one listing
 * linked sign-in providers. Two overlays depend on state: an "account already exists" alert and a
 * modal bottom sheet whose content is chosen by state.bottomSheet. Dismissing either overlay only
 * sends an intent, so it stays open until the state owner clears the matching field.
 */
package feature.account.ui

import feature.account.ui.EditProfileViewModel.NameError
import feature.account.ui.EditProfileViewModel.ProfileAction
import feature.account.ui.EditProfileViewModel.ProfileAction.LinkedProviderSelected
import feature.account.ui.EditProfileViewModel.ProfileAction.ProviderSelected
import feature.account.ui.EditProfileViewModel.ProfileIntent
import feature.account.ui.EditProfileViewModel.ProfileIntent.AlertSuchAccountAlreadyExistsDismissed
import feature.account.ui.EditProfileViewModel.ProfileIntent.BottomSheetDismissed
import feature.account.ui.EditProfileViewModel.ProfileIntent.LinkAccountRequested as LinkAccountRequestedIntent
import feature.account.ui.EditProfileViewModel.ProfileIntent.ProviderClicked
import feature.account.ui.EditProfileViewModel.ProfileIntent.SaveClicked
import feature.account.ui.EditProfileViewModel.ProfileIntent.UnlinkAccountRequested as UnlinkAccountRequestedIntent
import feature.account.ui.EditProfileViewModel.ProfileIntent.UpdateAvatarWithProviderClicked
import feature.account.ui.EditProfileViewModel.ProfileIntent.UploadAvatarFromGalleryClicked
import feature.account.ui.EditProfileViewModel.State as ProfileState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import app.ui.components.AppBarSaveButton
import app.ui.components.ContentCard
import app.ui.components.paddingWithFixMaterial3BottomPadding
import app.ui.NotifyDialog
import models.entities.Provider
import app.item.FormError
import menu.DropdownMenuItem
import theme.AppTheme
import theme.Theme
import tk.welbezo.R
import topappbar.MyTopAppBar

/**
 * The opt-in is required because ModalBottomSheet, used below, is marked experimental in
 * Material3. onIntent defaults to a no-op lambda, so the screen can be rendered with state alone.
 * In that case every click and edit is silently dropped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AccountScreen(
    state: ProfileState,
    onIntent: (ProfileIntent) -> Unit = {},
) {
    // This is read here rather than inside the keyboard callback because composition locals are
    // only readable during composition. The name field's Done action uses it to hide the keyboard
    // before saving.
    val focusManager = LocalFocusManager.current

    AppTheme {
        // The top bar's busy flag is an OR of the general, phone, Google and VK loading flags. For
        // example, if only vkLoading is true, the bar still shows loading. Both the bar's save
        // button and the name field's Done key send the same SaveClicked intent.
        Scaffold(
            topBar = {
                MyTopAppBar(
                    title = {
                        Text(stringResource(R.string.my_profile))
                    },
                    actions = {
                        AppBarSaveButton(
                            onClick = {
                                onIntent(SaveClicked)
                            }
                        )
                    },
                    isLoading = state.loading || state.phoneLoading || state.googleLoading || state.vkLoading,
                )
            },
        ) { padding ->

            Column(
                modifier = Modifier
                    .paddingWithFixMaterial3BottomPadding(padding)
                    .padding(16.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                // Tapping the avatar sends AvatarClicked and does not open anything directly; the
                // options sheet appears only if the next state sets bottomSheet. The name field
                // always shows state.name, and each keystroke sends NameChanged. Typed text
                // therefore appears only once the owner emits a state containing it. The Done key
                // clears focus first and then requests a save.
                ContentCard(
                    title = stringResource(R.string.about_user),
                    content = {
                        Image(
                            painter = rememberAsyncImagePainter(state.avatarUrl),
                            contentDescription = "user avatar",
                            modifier = Modifier
                                .padding(top = 4.dp, bottom = 4.dp)
                                .size(110.dp)
                                .clip(CircleShape)
                                .background(color = Theme.colors.backgroundSecondary)
                                .clickable(onClick = { onIntent(ProfileIntent.AvatarClicked) }),
                        )

                        OutlinedTextField(
                            value = state.name,
                            onValueChange = {
                                onIntent(ProfileIntent.NameChanged(it))
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = {
                                Text(stringResource(R.string.name_surname))
                            },
                            leadingIcon = {
                                Icon(Icons.Default.Person, contentDescription = null)
                            },
                            isError = state.nameError != null,
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.Words,
                                imeAction = ImeAction.Done,
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    focusManager.clearFocus()
                                    onIntent(SaveClicked)
                                }
                            ),
                            maxLines = 1,
                        )
                        when (val e = state.nameError) {
                            is NameError.MinSymbols -> {
                                // The minimum length is passed as the format argument of the
                                // string resource. For example, a minCountAllowed of 3 produces
                                // the "minimum 3 symbols" message under the field.
                                FormError(text = stringResource(R.string.minimum_n_symbols, e.minCountAllowed))
                            }
                            // A null nameError means the name is valid, so nothing is drawn here.
                            // This matches isError above, which is also false only when nameError
                            // is null.
                            null -> {}
                        }
                    }
                )
                Spacer(modifier = Modifier.size(16.dp))
                // Each provider row shows the linked identifier as its subtitle, falling back to
                // an empty string when that value is null. isDivider is true exactly when that
                // provider is linked. The phone, email, Google and VK rows each send
                // ProviderClicked with their own Provider; the state owner decides which sheet, if
                // any, follows. The Apple row gets no onClick and a fixed isLoading of false, so
                // it only displays its linked value.
                ContentCard(
                    title = stringResource(R.string.added_accounts),
                    content = {
                        ProviderItem(
                            image = { Icon(Icons.Default.Phone, contentDescription = null) },
                            title = stringResource(R.string.phone),
                            subtitle = state.phone.orEmpty(),
                            onClick = {
                                onIntent(ProviderClicked(Provider.Phone))
                            },
                            isDivider = state.phone != null,
                            isLoading = state.phoneLoading
                        )
                        HorizontalDivider()
                        ProviderItem(
                            image = { Icon(Icons.Default.Email, contentDescription = null) },
                            title = "Email",
                            subtitle = state.email.orEmpty(),
                            onClick = {
                                onIntent(ProviderClicked(Provider.Email))
                            },
                            isDivider = state.email != null,
                            isLoading = state.emailLoading
                        )
                        HorizontalDivider()
                        ProviderItem(
                            image = { Icon(Icons.Default.AccountCircle, contentDescription = null) },
                            title = "Google",
                            subtitle = state.googleAccount.orEmpty(),
                            onClick = {
                                onIntent(ProviderClicked(Provider.Google))
                            },
                            isDivider = state.googleAccount != null,
                            isLoading = state.googleLoading
                        )
                        HorizontalDivider()
                        ProviderItem(
                            image = { Icon(Icons.Default.AccountCircle, contentDescription = null) },
                            title = "Vkontakte",
                            subtitle = state.vkAccount.orEmpty(),
                            onClick = {
                                onIntent(ProviderClicked(Provider.Vk))
                            },
                            isDivider = state.vkAccount != null,
                            isLoading = state.vkLoading,
                        )
                        HorizontalDivider()
                        ProviderItem(
                            image = { Icon(Icons.Default.AccountCircle, contentDescription = null) },
                            title = "Apple",
                            subtitle = state.appleAccount.orEmpty(),
                            isDivider = state.appleAccount != null,
                            isLoading = false,
                        )
                    }
                )
            }
            // The dialog is visible for as long as this flag is true. Its onDismiss only reports
            // AlertSuchAccountAlreadyExistsDismissed, so the state owner must reset the flag for
            // the dialog to go away.
            if (state.showAlertSuchAccountAlreadyExists) {
                NotifyDialog(
                    title = {
                        Text(stringResource(R.string.account_exists_title))
                    },
                    text = {
                        Text(stringResource(R.string.link_failed_message))
                    },
                    onDismiss = {
                        onIntent(AlertSuchAccountAlreadyExistsDismissed)
                    }
                )
            }

            // A null bottomSheet means no sheet is shown, and a non-null value both opens the
            // sheet and picks its content. Binding it to the local sheet lets the when below
            // smart-cast it and read sheet.provider inside the click lambdas.
            state.bottomSheet?.let { sheet ->
                ModalBottomSheet(
                    onDismissRequest = {
                        onIntent(BottomSheetDismissed)
                    }
                ) {
                    // ChangeAvatar is matched by equality as a single value. The two provider
                    // cases are matched by type, which is what exposes their provider property. A
                    // linked provider offers only unlinking, and an unlinked one offers only
                    // linking.
                    when (sheet) {
                        // The avatar sheet offers three sources: a gallery upload, or the picture
                        // from the Google or VK account. Each choice is sent as an intent, and
                        // loading the image is left to the state owner.
                        ProfileAction.ChangeAvatar -> {
                            // The icon and label are passed positionally here, while the later
                            // items use named text arguments and no icon.
                            DropdownMenuItem(
                                { Icon(Icons.Default.Add, contentDescription = null) },
                                stringResource(R.string.upload_from_gallery),
                                onClick = {
                                    onIntent(UploadAvatarFromGalleryClicked)
                                }
                            )
                            HorizontalDivider()
                            // The provider name filled into the use_from_account label is a
                            // literal. It has to stay consistent with the Provider sent in the
                            // intent: "Google" goes with Provider.Google here, and "Vkontakte"
                            // goes with Provider.Vk below.
                            DropdownMenuItem(
                                text = stringResource(R.string.use_from_account, "Google"),
                                onClick = {
                                    onIntent(UpdateAvatarWithProviderClicked(provider = Provider.Google))
                                }
                            )
                            HorizontalDivider()
                            DropdownMenuItem(
                                text = stringResource(R.string.use_from_account, "Vkontakte"),
                                onClick = {
                                    onIntent(UpdateAvatarWithProviderClicked(provider = Provider.Vk))
                                }
                            )
                        }
                        is LinkedProviderSelected -> {
                            // Unlinking is enabled only while state.countLinkedAccounts() returns
                            // more than 1. This way the user cannot remove their last sign-in
                            // method from this sheet. For example, with only a phone linked the
                            // count is 1, so the item is disabled. The sheet's provider is
                            // forwarded in the unlink intent.
                            DropdownMenuItem(
                                { Icon(Icons.Default.Delete, contentDescription = null) },
                                stringResource(R.string.unlink_account),
                                isDestructive = true,
                                enabled = state.countLinkedAccounts() > 1,
                                onClick = {
                                    onIntent(
                                        UnlinkAccountRequestedIntent(sheet.provider)
                                    )
                                }
                            )
                        }
                        is ProviderSelected -> {
                            // For a provider that is not yet linked, the only option is linking
                            // it. The intent carries the provider the user tapped. The state owner
                            // handles the link attempt, and a conflict there is what sets
                            // showAlertSuchAccountAlreadyExists.
                            DropdownMenuItem(
                                { Icon(Icons.Default.AccountBox, contentDescription = null) },
                                stringResource(R.string.link_account),
                                onClick = {
                                    onIntent(
                                        LinkAccountRequestedIntent(sheet.provider)
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
