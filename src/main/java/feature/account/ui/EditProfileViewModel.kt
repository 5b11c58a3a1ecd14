/*
 * Backs a profile editing screen. It keeps one State in a MutableStateFlow, takes user actions
 * through handleIntent, and sends one-shot ProfileEffect values through events for the screen to
 * carry out. Construction launches three long-running coroutines: a server refresh of associated
 * accounts, a mirror of the logged user's name and avatar, and a mirror of the database's
 * associated-account rows into the per-provider fields. Linking, unlinking and avatar calls ignore
 * their return values. The per-provider account fields change only through the database stream.
 * Provider login results come back through onProviderResult and onAvatarFromProviderResult, and
 * any failure other than cancellation becomes a notification via handleError.
 */
package feature.account.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.core.state.BadResponseHandler
import app.core.state.NotificationBus
import app.migration.AuthSessionManager
import app.migration.ProfileSync
import app.migration.UnifiedDtoRepository
import app.migration.UserSessionSync
import ru.welbezo.database.AppDatabase
import app.network.NetworkErrorMapper
import app.session.NetworkErrorHandler
import login.ui.LoginResult
import models.entities.Provider
import telemetry.ErrorReporter
import profile.LocalProfileRepository
import result.Result
import app.network.result.Result as SessionResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every coroutine here runs in viewModelScope, so all of them are cancelled when the ViewModel is
 * cleared. Several run on Dispatchers.IO and write state from there, which MutableStateFlow.update
 * allows because it is atomic.
 */
class EditProfileViewModel(
    private val associatedAccountsInteractor: ProfileSync,
    private val profileInteractor: UnifiedDtoRepository,
    private val localProfileRepository: LocalProfileRepository,
    private val db: AppDatabase,
    private val errorReporter: ErrorReporter,
    private val firebaseAuthInteractor: UserSessionSync,
    private val vkAuthInteractor: AuthSessionManager,
    private val showNetworkErrorAsNotificationUseCase: NetworkErrorHandler,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val notificationInteractor: NotificationBus,
) : ViewModel() {

    /**
     * An immutable snapshot of the screen, changed only through copy inside state.update, so
     * coroutines writing different fields at once do not overwrite each other. A null account
     * field means the provider is not linked.
     */
    data class State(
        val loading: Boolean = false,
        val name: String = "",
        val nameError: NameError? = null,
        val phone: String? = null,
        val phoneLoading: Boolean = false,
        val email: String? = null,
        val emailLoading: Boolean = false,
        val googleAccount: String? = null,
        val googleLoading: Boolean = false,
        val appleAccount: String? = null,
        val vkAccount: String? = null,
        val vkLoading: Boolean = false,
        val avatarUrl: String? = null,
        val showAlertSuchAccountAlreadyExists: Boolean = false,
        val bottomSheet: ProfileAction? = null,
    ) {
        /**
         * Counts the account fields that are not null. With phone and vkAccount set and the rest
         * null, the result is 2.
         */
        fun countLinkedAccounts(): Int {
            return listOf(phone, email, googleAccount, vkAccount, appleAccount).count { it != null }
        }
    }

    /**
     * MinSymbols carries the minimum length so the screen can show it. saveName passes 3.
     */
    sealed interface NameError {
        data class MinSymbols(val minCountAllowed: Int) : NameError
    }

    /**
     * These are sent through events instead of being stored in State.
     */
    sealed interface ProfileEffect {
        class LinkAccountRequested(val provider: Provider) : ProfileEffect
        class UpdateAvatarWithProviderRequested(val provider: Provider) : ProfileEffect
        data object SelectPhotoFromGallery: ProfileEffect
        data class GotoUpdateAvatar(val uri: Uri): ProfileEffect
    }

    sealed interface ProfileIntent {
        data object SaveClicked : ProfileIntent
        data class NameChanged(val newValue: String) : ProfileIntent
        data class LinkAccountRequested(val provider: Provider) : ProfileIntent
        data class UnlinkAccountRequested(val provider: Provider) : ProfileIntent
        data class UpdateAvatarWithProviderClicked(val provider: Provider) : ProfileIntent
        data object AlertSuchAccountAlreadyExistsDismissed : ProfileIntent
        data class ProviderClicked(val provider: Provider) : ProfileIntent
        data object BottomSheetDismissed : ProfileIntent
        data object AvatarClicked : ProfileIntent
        data object UploadAvatarFromGalleryClicked : ProfileIntent
        data class  PhotoForAvatarFromGallerySelected(val uri: Uri) : ProfileIntent
    }

    /**
     * The bottom sheet to show, held in State.bottomSheet. Null means no sheet is open.
     */
    sealed interface ProfileAction {
        class ProviderSelected(val provider: Provider) : ProfileAction
        class LinkedProviderSelected(val provider: Provider) : ProfileAction
        data object ChangeAvatar : ProfileAction
    }

    /**
     * All writes go through update, so each read-modify-write is applied to the latest value.
     */
    val state = MutableStateFlow(State())
    val events = EventSender(viewModelScope)

    /**
     * The three launches run concurrently. Their order fixes only which coroutine starts first,
     * not which finishes first.
     */
    init {
        loadAssociatedAccounts()
        observeAssociatedAccounts()
        loadAvatars()
    }

    /**
     * For a Message, Phone, Google and Apple go to signInWithProvider, which fetches its own id
     * token and does not read the message text. Vk passes the text as its token to linkVkAccount.
     * Email raises IllegalStateException through error. A Failure is only recorded, and Cancelled
     * does nothing.
     */
    fun onProviderResult(provider: Provider, result: LoginResult) {
        when (result) {
            is LoginResult.Message -> {
                when (provider) {
                    Provider.Phone, Provider.Google, Provider.Apple -> signInWithProvider(provider)
                    Provider.Vk -> linkVkAccount(result.text!!)
                    Provider.Email -> error("Email - not supported provider")
                }
            }
            is LoginResult.Failure -> errorReporter.recordException(result.error)
            LoginResult.Cancelled -> { }
        }
    }

    private fun signInWithProvider(provider: Provider) {
        // Flow: fetch an id token, then mark the provider as loading, then ask whether users
        // already exist for that token. If they do, the alert is raised. If not, the account is
        // linked with fetchAndStoreById. An ApiError from the existence check produces no message.
        viewModelScope.launch(Dispatchers.IO) {
            when (val firebaseIdToken = firebaseAuthInteractor.fetchIdToken()) {
                is SessionResult.ApiError -> notificationInteractor.postMessage(firebaseIdToken.error)
                is SessionResult.Success -> {
                    val idToken = firebaseIdToken.value
                    setProviderLoading(provider, true)
                    when (val hasUsers = firebaseAuthInteractor.checkUsersExist(idToken)) {
                        is SessionResult.ApiError -> { }
                        is SessionResult.Success -> {
                            if (hasUsers.value) {
                                state.update { it.copy(showAlertSuchAccountAlreadyExists = true) }
                            } else {
                                try {
                                    associatedAccountsInteractor.fetchAndStoreById(
                                        provider = provider,
                                        token = idToken,
                                    )
                                } catch (cancellation: CancellationException) {
                                    // Rethrowing keeps coroutine cancellation working. Without it,
                                    // the Throwable branch would swallow the cancellation and the
                                    // coroutine would go on as if it were still active.
                                    throw  cancellation
                                } catch (t: Throwable) {
                                    handleError(t)
                                }
                            }
                        }
                    }
                }
            }
            // Reached on every path, including a failed token fetch, so the spinner never stays
            // on. Clearing a flag that was never set changes nothing.
            setProviderLoading(provider, false)
        }
    }

    /**
     * For Google the message text is not used, and a freshly fetched id token is passed as the
     * account data instead. For Vk the message text itself is passed.
     */
    fun onAvatarFromProviderResult(provider: Provider, result: LoginResult) {
        when (result) {
            is LoginResult.Message -> {
                when (provider) {
                    // Only Google and Vk avatar results trigger any work. Phone, Apple and Email
                    // results are ignored.
                    Provider.Phone -> { }
                    Provider.Google -> {
                        // updateAvatarFromProvider starts its own coroutine and sets and clears loading on its
                        // own.
                        viewModelScope.launch {
                            state.update { it.copy(loading = true) }
                            when (val token = firebaseAuthInteractor.fetchIdToken()) {
                                is SessionResult.ApiError -> notificationInteractor.postMessage(token.error)
                                is SessionResult.Success -> updateAvatarFromProvider(provider, token.value)
                            }
                            state.update { it.copy(loading = false) }
                        }
                    }
                    Provider.Vk -> updateAvatarFromProvider(provider, result.text!!)
                    Provider.Apple -> { }
                    Provider.Email -> { }
                }
            }
            is LoginResult.Failure -> errorReporter.recordException(result.error)
            LoginResult.Cancelled -> { }
        }
    }

    private fun linkVkAccount(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // setToken runs before hasUsers because hasUsers takes no token argument.
            vkAuthInteractor.setToken(token)
            setProviderLoading(Provider.Vk, true)
            when (val hasUsers = vkAuthInteractor.hasUsers()) {
                is Result.ApiError -> showBadResponseAsNotificationUseCase.handleBadResponse(hasUsers.error)
                is Result.Success -> {
                    // This branch clears loading and returns early, so it skips the final clear.
                    // Both the ApiError path and the linking path reach that final clear.
                    if (hasUsers.value) {
                        setProviderLoading(Provider.Vk, false)
                        state.update { it.copy(showAlertSuchAccountAlreadyExists = true) }
                        return@launch
                    } else {
                        try {
                            associatedAccountsInteractor.fetchAndStoreById(
                                provider = Provider.Vk,
                                token = token,
                            )
                        } catch (cancellation: CancellationException) {
                            throw  cancellation
                        } catch (t: Throwable) {
                            handleError(t)
                        }
                    }
                }
            }
            setProviderLoading(Provider.Vk, false)
        }
    }

    /**
     * Despite its name, this mirrors the logged user's associated-account rows from the database
     * into the per-provider fields. associateBy keeps the last row for each provider, so if two
     * Google rows arrive, the later one wins. A provider with no row becomes null, which is how an
     * unlink shows up as not linked. Email shows accountId, while Phone, Google and Apple show
     * accountDesc.
     */
    private fun loadAvatars() {
        viewModelScope.launch(Dispatchers.IO) {
        // Requires a logged-in user. A null id throws inside this coroutine before anything is
        // observed.
        val user = localProfileRepository.getLoggedUserId()!!
        // collect does not return while the stream is open, so this coroutine lasts until
        // viewModelScope is cancelled.
        db.associatedAccountDao().observeByUserId(user.toLong()).collect { list ->
            val accountsByProvider = list.associateBy { it.provider }
            state.update { state ->
                state.copy(
                    phone = accountsByProvider[Provider.Phone]?.accountDesc,
                    email = accountsByProvider[Provider.Email]?.accountId,
                    googleAccount = accountsByProvider[Provider.Google]?.accountDesc,
                    appleAccount = accountsByProvider[Provider.Apple]?.accountDesc,
                    // VK accounts are shown by their id with an "id" prefix
                    vkAccount = accountsByProvider[Provider.Vk]?.let { "id${it.accountId}" },
                )
            }
        }
        }
    }

    /**
     * Dispatches synchronously. Handlers that do network work launch coroutines, so this call
     * returns at once.
     */
    fun handleIntent(intent: ProfileIntent) {
        when (intent) {
            ProfileIntent.SaveClicked -> saveName()
            is ProfileIntent.NameChanged -> setName(intent.newValue)
            is ProfileIntent.LinkAccountRequested -> requestProviderUpdate(intent.provider)
            is ProfileIntent.UnlinkAccountRequested -> unlinkProvider(intent.provider)
            is ProfileIntent.UpdateAvatarWithProviderClicked -> requestAvatarFromProvider(intent.provider)
            ProfileIntent.AlertSuchAccountAlreadyExistsDismissed -> resetStateFlags()
            is ProfileIntent.ProviderClicked -> requestProviderAction(intent.provider)
            ProfileIntent.BottomSheetDismissed -> clearTransientState()
            ProfileIntent.AvatarClicked -> showAvatarSheet()
            ProfileIntent.UploadAvatarFromGalleryClicked -> pickPhotoFromGallery()
            is ProfileIntent.PhotoForAvatarFromGallerySelected -> openAvatarUpdate(intent.uri)
        }
    }

    private fun openAvatarUpdate(uri: Uri) {
        events.send(ProfileEffect.GotoUpdateAvatar(uri))
    }

    private fun resetStateFlags() {
        state.update { it.copy(showAlertSuchAccountAlreadyExists = false) }
    }

    /**
     * Every catch block here ends in this call. It maps any Throwable to a network error and shows
     * it as a notification.
     */
    private fun handleError(t: Throwable) {
        showNetworkErrorAsNotificationUseCase.handleError(NetworkErrorMapper.toNetworkError(t))
    }

    /**
     * The server refresh shows the global loading flag. loading is cleared after both success and
     * failure because the catch branch does not rethrow.
     */
    private fun loadAssociatedAccounts() {
        viewModelScope.launch(Dispatchers.IO) {
            state.update { it.copy(loading = true) }
            try {
                associatedAccountsInteractor.fetchAndStoreCurrent()
            } catch (cancellation: CancellationException) {
                throw  cancellation
            } catch (t: Throwable) {
                handleError(t)
            }
            state.update { it.copy(loading = false) }
        }
    }

    /**
     * Despite its name, this mirrors the logged user's details. filterNotNull skips null
     * emissions, and a null fullName becomes "". Each emission overwrites name, so text typed
     * through setName is replaced whenever new details arrive.
     */
    private fun observeAssociatedAccounts() {
        viewModelScope.launch(Dispatchers.IO) {
            localProfileRepository.getLoggedUserDetails().filterNotNull().collect { user ->
                state.update { state ->
                    state.copy(
                        name = user.fullName ?: "",
                        avatarUrl = user.avatarUrl,
                    )
                }
            }
        }
    }

    /**
     * Launched without a dispatcher, so it runs on viewModelScope's main dispatcher. The global
     * loading flag is cleared whether the save succeeds or fails.
     */
    private fun updateAvatarFromProvider(provider: Provider, accountData: String) {
        viewModelScope.launch {
            state.update { it.copy(loading = true) }
            try {
                profileInteractor.saveUnifiedDto(provider, accountData)
            } catch (cancellation: CancellationException) {
                throw  cancellation
            } catch (t: Throwable) {
                handleError(t)
            }
            state.update { it.copy(loading = false) }
        }
    }

    /**
     * The sheet is closed first so it does not stay open behind the per-provider spinner while
     * fetchAndStoreByUser runs.
     */
    private fun unlinkProvider(provider: Provider) {
        viewModelScope.launch {
            state.update { it.copy(bottomSheet = null) }
            setProviderLoading(provider, true)
            try {
                associatedAccountsInteractor.fetchAndStoreByUser(provider)
            } catch (cancellation: CancellationException) {
                throw  cancellation
            } catch (t: Throwable) {
                handleError(t)
            }
            setProviderLoading(provider, false)
        }
    }

    private fun setName(name: String) {
        // Clearing nameError on each edit hides the length message as soon as the user types.
        state.update { it.copy(name = name, nameError = null) }
    }

    /**
     * Checks the name held in State. "ab" (length 2) sets MinSymbols(3) and makes no call, while
     * "abc" goes to fetchUnifiedDto. There is no trimming, so three spaces pass. Success does not
     * touch State; a new name arrives only through the user-details stream.
     */
    private fun saveName() {
        val name = state.value.name
        if (name.length < 3) {
            state.update { it.copy(nameError = NameError.MinSymbols(3)) }
        } else {
            viewModelScope.launch {
                try {
                    profileInteractor.fetchUnifiedDto(name)
                } catch (cancellation: CancellationException) {
                    throw  cancellation
                } catch (t: Throwable) {
                    handleError(t)
                }
            }
        }
    }

    /**
     * Sends the effect and then closes the sheet, both synchronously.
     */
    private fun requestProviderUpdate(provider: Provider) {
        events.send(ProfileEffect.LinkAccountRequested(provider))
        clearTransientState()
    }

    /**
     * This intent sends the UpdateAvatarWithProviderRequested effect and then closes the bottom sheet.
     */
    private fun requestAvatarFromProvider(provider: Provider) {
        events.send(ProfileEffect.UpdateAvatarWithProviderRequested(provider))
        clearTransientState()
    }

    /**
     * A provider that is already linked opens the LinkedProviderSelected sheet, and an unlinked one
     * opens ProviderSelected. For Email, linked means the accountId is present.
     */
    private fun requestProviderAction(provider: Provider) {
        // The linked check and the sheet choice run inside one update, so both read the same
        // snapshot. With vkAccount = "id42", a Vk click opens LinkedProviderSelected(Vk).
        state.update { currentState ->
            val hasLinkedAccount = when (provider) {
                Provider.Phone -> currentState.phone != null
                Provider.Google -> currentState.googleAccount != null
                Provider.Apple -> currentState.appleAccount != null
                Provider.Vk -> currentState.vkAccount != null
                Provider.Email -> currentState.email != null
            }
            currentState.copy(
                bottomSheet = if (hasLinkedAccount) {
                    ProfileAction.LinkedProviderSelected(provider)
                } else {
                    ProfileAction.ProviderSelected(provider)
                }
            )
        }
    }

    /**
     * Maps each provider to its own loading flag in State. State has no Apple loading flag.
     */
    private fun setProviderLoading(provider: Provider, isLoading: Boolean) {
        when (provider) {
            Provider.Phone -> state.update { it.copy(phoneLoading = isLoading) }
            Provider.Google -> state.update { it.copy(googleLoading = isLoading) }
            Provider.Vk -> state.update { it.copy(vkLoading = isLoading) }
            Provider.Email -> state.update { it.copy(emailLoading = isLoading) }
            Provider.Apple -> error("Not supported provider: $provider")
        }
    }

    private fun pickPhotoFromGallery() {
        // The sheet is closed before the gallery effect is sent.
        state.update { it.copy(bottomSheet = null) }
        events.send(ProfileEffect.SelectPhotoFromGallery)
    }

    private fun showAvatarSheet() {
        // bottomSheet holds one value, so this replaces any sheet that is already open.
        state.update { it.copy(bottomSheet = ProfileAction.ChangeAvatar) }
    }

    private fun clearTransientState() {
        // Clears only bottomSheet. showAlertSuchAccountAlreadyExists is cleared separately by
        // resetStateFlags.
        state.update { it.copy(bottomSheet = null) }
    }
}
