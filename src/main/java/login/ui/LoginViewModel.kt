/*
 * Runs the login screen's state and navigation. Each UI intent goes through onIntent to a handler
 * that updates loading, alert and message flags in one state flow and sends one-off navigation
 * events through EventSender. Choosing Google, Phone or Vk sends GotoProviderScreen, and the
 * provider's outcome comes back as FinishAuth. That outcome checks whether the user exists: if so,
 * the handler syncs or refreshes the token and goes to the main screen; if not, it stores the
 * provider and shows a create-account alert, and confirming the alert runs loginWithEmail with the
 * stored provider. Errors show a message that clears itself after three seconds.
 */
package login.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import result.Result
import app.network.result.Result as SessionResult
import app.core.state.BadResponseHandler
import app.core.state.NotificationBus
import app.migration.AuthSessionManager
import app.migration.PreferenceFlagUpdater
import app.migration.UserSessionSync
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import models.entities.Provider
import telemetry.ErrorReporter
import tk.welbezo.R

class LoginViewModel(
    private val context: Context,
    private val firebaseAuthInteractor: UserSessionSync,
    private val vkAuthInteractor: AuthSessionManager,
    private val authenticationInteractor: PreferenceFlagUpdater,
    private val errorReporter: ErrorReporter,
    private val notificationInteractor: NotificationBus,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
) : ViewModel() {

    /**
     * Holds the timer that clears errorMessage. showErrorAndReset cancels it before starting a new
     * one, so an older timer cannot clear a newer message early.
     */
    private var errorJob: Job? = null

    private val mutableState = MutableStateFlow(LoginScreenUiState())
    val state: StateFlow<LoginScreenUiState> = mutableState.asStateFlow()

    sealed interface LoginNavEvent {
        data object GotoMainScreen : LoginNavEvent
        class GotoProviderScreen(val provider: Provider) : LoginNavEvent
        data object GotoEmailScreen : LoginNavEvent
    }

    /**
     * Every navigation event goes through this sender, and events exposes the same object.
     */
    private val scope = EventSender(viewModelScope)

    /**
     * Stream of one-off navigation events.
     */
    val events = scope

    sealed interface LoginIntent {
        data object LoginWithGoogleClicked : LoginIntent
        data object LoginWithPhoneClicked : LoginIntent
        data object LoginWithVkClicked : LoginIntent
        data object LoginAsGuestClicked : LoginIntent
        data object LoginWithEmailClicked : LoginIntent
        data object CreateAccountConfirmed : LoginIntent
        data object CreateAccountCancelled : LoginIntent
        data object ContinueAsGuestConfirmed : LoginIntent
        data object ContinueAsGuestCancelled : LoginIntent
        data class FinishAuth(val provider: Provider, val result: LoginResult) : LoginIntent
    }

    /**
     * Set only when a provider result reports no existing user, then read by loginWithEmail after
     * CreateAccountConfirmed. While it is null, loginWithEmail returns without any network call.
     */
    private var provider: Provider? = null

    /**
     * Primary entry point for screen intents.
     */
    fun onIntent(intent: LoginIntent) {
        when (intent) {
            LoginIntent.LoginWithGoogleClicked -> loginWithGoogle()
            LoginIntent.LoginWithPhoneClicked -> loginWithPhone()
            LoginIntent.LoginWithVkClicked -> loginWithVk()
            // Only raises the guest-mode alert. Guest entry itself waits for
            // ContinueAsGuestConfirmed.
            LoginIntent.LoginAsGuestClicked -> showLoginScreen()
            LoginIntent.LoginWithEmailClicked -> emitGotoEmailScreen()
            LoginIntent.CreateAccountConfirmed -> loginWithEmail()
            // Clears googleLoading, statusMessage and the create-account alert. vkLoading is not
            // changed here.
            LoginIntent.CreateAccountCancelled -> hideLoading()
            LoginIntent.ContinueAsGuestConfirmed -> continueAsGuest()
            LoginIntent.ContinueAsGuestCancelled -> clearErrors()
            is LoginIntent.FinishAuth -> handleAuthResult(intent.provider, intent.result)
        }
    }

    private fun clearErrors() {
        mutableState.update { it.copy(showGuestModeAlert = false) }
    }

    private fun showLoginScreen() {
        mutableState.update { it.copy(showGuestModeAlert = true) }
    }

    private fun emitGotoEmailScreen() {
        scope.send(LoginNavEvent.GotoEmailScreen)
    }

    private fun loginWithGoogle() {
        mutableState.update { it.copy(googleLoading = true) }
        scope.send(LoginNavEvent.GotoProviderScreen(Provider.Google))
    }

    /**
     * Sets no loading flag, unlike the Google and Vk paths.
     */
    private fun loginWithPhone() {
        scope.send(LoginNavEvent.GotoProviderScreen(Provider.Phone))
    }

    private fun loginWithVk() {
        mutableState.update { it.copy(vkLoading = true) }
        scope.send(LoginNavEvent.GotoProviderScreen(Provider.Vk))
    }

    private fun loginWithEmail() {
        mutableState.update { it.copy(showConfirmCreateAccountAlert = false) }
        viewModelScope.launch {
            // A null provider ends the coroutine at once, after the alert has already been hidden
            // above.
            when (provider ?: return@launch) {
                Provider.Phone,
                Provider.Google,
                Provider.Apple,
                -> {
                    // Phone, Google and Apple share one path. ApiError posts its error as a
                    // message. Success then syncs the user token and navigates only if the sync
                    // returns true. Any other result does nothing.
                    val token = firebaseAuthInteractor.fetchIdToken()
                    if (token is SessionResult.ApiError) {
                        notificationInteractor.postMessage(token.error)
                    }
                    if (token is SessionResult.Success) {
                        val loggedIn = firebaseAuthInteractor.syncUserToken()
                        if (loggedIn) {
                            scope.send(LoginNavEvent.GotoMainScreen)
                        }
                    }
                }

                // Vk skips the id-token step and only refreshes its token. Success navigates, and
                // ApiError goes to the bad-response handler.
                Provider.Vk -> {
                    val refreshToken = vkAuthInteractor.refreshToken()
                    if (refreshToken is Result.ApiError) {
                        showBadResponseAsNotificationUseCase.handleBadResponse(refreshToken.error)
                    }
                    if (refreshToken is Result.Success) {
                        scope.send(LoginNavEvent.GotoMainScreen)
                    }
                }

                // error() throws IllegalStateException inside the launched coroutine.
                Provider.Email -> error("Email provider not supported")
            }
        }
    }

    private fun continueAsGuest() {
        mutableState.update { it.copy(showGuestModeAlert = false) }
        // Onboarding is marked complete before the main-screen event is sent.
        authenticationInteractor.markOnboardingComplete()
        scope.send(LoginNavEvent.GotoMainScreen)
    }

    /**
     * Public, and also reached through the FinishAuth intent. Email throws IllegalStateException
     * here.
     */
    fun handleAuthResult(provider: Provider, result: LoginResult) {
        when (provider) {
            Provider.Phone,
            Provider.Google,
            Provider.Apple,
            -> handleProviderResult(provider, result)

            Provider.Vk -> handleVkResult(result)
            Provider.Email -> error("Email provider not supported")
        }
    }

    private fun handleProviderResult(
        provider: Provider,
        result: LoginResult,
    ) {
        when (result) {
            // Only googleLoading is cleared, whichever of Phone, Google or Apple finished.
            LoginResult.Cancelled -> {
                mutableState.update { it.copy(googleLoading = false) }
            }

            is LoginResult.Failure -> {
                mutableState.update { it.copy(googleLoading = false) }
                errorReporter.recordException(result.error)
                // Shows the generic error text and schedules its removal.
                showErrorAndReset()
            }

            is LoginResult.Message -> {
                viewModelScope.launch {
                    // statusMessage is set inside the coroutine here, while the Vk path sets it
                    // before launching.
                    mutableState.update { it.copy(statusMessage = context.getString(R.string.loading_account)) }
                    val token = firebaseAuthInteractor.fetchIdToken()
                    if (token is SessionResult.ApiError) {
                        notificationInteractor.postMessage(token.error)
                    }
                    // jwt is null for any non-Success token, and control then falls through to the
                    // reset at the end.
                    val jwt = (token as? SessionResult.Success)?.data
                    if (jwt != null) {
                        val usersResult = firebaseAuthInteractor.checkUsersExist(jwt)
                        if (usersResult is SessionResult.Success) {
                            if (!usersResult.data) {
                                // Example: checkUsersExist returns Success(false), so the provider
                                // is stored, the alert is shown and the return skips the reset
                                // below. googleLoading and statusMessage stay set until
                                // hideLoading runs on CreateAccountCancelled.
                                this@LoginViewModel.provider = provider
                                mutableState.update { it.copy(showConfirmCreateAccountAlert = true) }
                                // Loading state stays until the account creation alert is answered.
                                return@launch
                            } else if (firebaseAuthInteractor.syncUserToken()) {
                                scope.send(LoginNavEvent.GotoMainScreen)
                            }
                        }
                    }
                    // Runs after an ApiError, a null jwt, a failed user check, a false sync, or
                    // after GotoMainScreen has been sent.
                    mutableState.update { it.copy(googleLoading = false, statusMessage = null) }
                }
            }
        }
    }

    private fun handleVkResult(result: LoginResult) {
        when (result) {
            LoginResult.Cancelled -> Unit
            is LoginResult.Failure -> {
                errorReporter.recordException(result.error)
                showErrorAndReset()
                mutableState.update { it.copy(vkLoading = false) }
            }

            is LoginResult.Message -> {
                mutableState.update { it.copy(statusMessage = context.getString(R.string.loading_account)) }
                viewModelScope.launch {
                    // The !! throws NullPointerException if the Message carries null text.
                    vkAuthInteractor.setToken(result.text!!)
                    val userExists = vkAuthInteractor.hasUsers()
                    if (userExists is Result.ApiError) {
                        showBadResponseAsNotificationUseCase.handleBadResponse(userExists.error)
                    }
                    if (userExists is Result.Success) {
                        if (!userExists.data) {
                            // There is no early return here, unlike the provider path. So the
                            // reset below clears vkLoading and statusMessage even while the
                            // create-account alert is showing.
                            this@LoginViewModel.provider = Provider.Vk
                            mutableState.update { it.copy(showConfirmCreateAccountAlert = true) }
                        } else {
                            val tokenRefreshed = vkAuthInteractor.refreshToken()
                            if (tokenRefreshed is Result.ApiError) {
                                showBadResponseAsNotificationUseCase.handleBadResponse(tokenRefreshed.error)
                            }
                            if (tokenRefreshed is Result.Success) {
                                scope.send(LoginNavEvent.GotoMainScreen)
                            }
                        }
                    }
                    // Runs on every path through the coroutine, including an ApiError from
                    // hasUsers.
                    mutableState.update { it.copy(vkLoading = false, statusMessage = null) }
                }
            }
        }
    }

    /**
     * Example: an error at 0s shows the message, and a second error at 2s cancels the first timer,
     * so the message clears at 5s rather than 3s.
     */
    private fun showErrorAndReset() {
        errorJob?.cancel()
        mutableState.update { it.copy(errorMessage = context.getString(R.string.error_something_went_wrong)) }
        errorJob = viewModelScope.launch {
            delay(3000)
            mutableState.update { it.copy(errorMessage = null) }
        }
    }

    /**
     * Clears googleLoading, statusMessage and the create-account alert together, so the provider
     * flow's loading state ends whether or not an account is created.
     */
    private fun hideLoading() {
        mutableState.update {
            it.copy(
                googleLoading = false,
                statusMessage = null,
                showConfirmCreateAccountAlert = false,
            )
        }
    }
}
