/*
 * Drives an email-entry screen that asks the auth repository for a one-time code. Four mutable
 * flows (email, inline error, loading flag, registration prompt) are combined into one State for
 * the UI. UI intents either update those flows or launch coroutines that call the repository. Each
 * call clears the error, sets loading, and on success sends a GotoCode effect tagged with an
 * AccountAction. Checked API errors become inline text or, in one case, a registration prompt;
 * other errors go to the bad-response handler.
 */
package auth.register

import app.common.EventSender
import qv.NetworkError2
import result.Result
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import app.core.state.BadResponseHandler
import app.emaillogin.EmailLoginFlowScreen
import auth.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.entities.AccountAction

class EmailLoginViewModel(
    private val arg: ScenarioArg,
    private val otpCodesInteractor: AuthRepository,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
) : ScreenModel {

    /**
     * One-off navigation events go out through this sender rather than through State, so they are
     * not replayed as persistent state.
     */
    val effects = EventSender(this.screenModelScope)

    private val email = MutableStateFlow("")
    private val emailError = MutableStateFlow("")
    private val isLoading = MutableStateFlow(false)
    private val showConfirmRegister = MutableStateFlow(false)

    /**
     * The send button is enabled only when the email is non-empty and no request is running; for
     * example, email "a@b" while loading gives false. Until the first combined value, subscribers
     * see the State() defaults.
     */
    val state = combine(email, emailError, isLoading, showConfirmRegister) { email, emailError, isLoading, showConfirmRegister ->
        State(
            email = email,
            emailError = emailError,
            changeEmailEnabled = !isLoading,
            sendCodeButtonEnabled = email.isNotEmpty() && !isLoading,
            showConfirmRegister = showConfirmRegister,
        )
    }.stateIn(this.screenModelScope, SharingStarted.WhileSubscribed(), State())

    fun handleIntent(intent: Intent) {
        when (intent) {
            is Intent.EmailChanged -> {
                email.value = intent.newValue
                // Editing the email clears any earlier error, so an old message is not shown
                // beside new input.
                emailError.value = ""
            }

            Intent.SendCodeClicked -> sendCode()
            Intent.RegisterConfirmed -> confirmRegistration()
            Intent.RegisterCancelled -> showConfirmRegister.value = false
        }
    }

    /**
     * Reached only after the user accepts the prompt that sendCode raises. It hides the prompt
     * before registering the same email value.
     */
    private fun confirmRegistration() {
        screenModelScope.launch {
            emailError.value = ""
            showConfirmRegister.value = false
            isLoading.value = true
            val r = otpCodesInteractor.register(email.value)
            if (r is Result.Success) effects.send(Effect.GotoCode(email = email.value, action = AccountAction.REGISTER))
            // A result that is neither Success nor ApiError produces no effect or error here; only
            // the loading flag is reset.
            if (r is Result.ApiError)
                when (val e = r.error) {
                    is NetworkError2.GotCheckedError -> emailError.value = e.error.message
                    else -> showBadResponseAsNotificationUseCase.handleBadResponse(e)
                }
            isLoading.value = false
        }
    }

    private fun sendCode() {
        screenModelScope.launch {
            emailError.value = ""
            isLoading.value = true
            // The scenario argument picks both the repository call and the AccountAction that is
            // passed on with the email.
            when (arg.scenario) {
                EmailLoginFlowScreen.LoginMode.LoginOrRegister -> {
                    val r = otpCodesInteractor.login(email.value)
                    if (r is Result.Success) {
                        effects.send(Effect.GotoCode(email = email.value, action = AccountAction.LOGIN))
                    } else if (
                        r is Result.ApiError
                    ) {
                        when (val e = r.error) {
                            is NetworkError2.GotCheckedError -> {
                                // Every other checked error code appears as inline email error
                                // text.
                                if (e.error.code == 1) {
                                    // Error code 1: ask the user to confirm registration
                                    showConfirmRegister.value = true
                                } else {
                                    emailError.value = e.error.message
                                }
                            }

                            else -> showBadResponseAsNotificationUseCase.handleBadResponse(e)
                        }
                    }
                }

                EmailLoginFlowScreen.LoginMode.Linking -> {
                    // Linking calls confirmCode rather than login, and its success leads to the
                    // code screen with ADD_TO_ACCOUNT.
                    val r = otpCodesInteractor.confirmCode(email.value)
                    if (r is Result.Success) {
                        effects.send(Effect.GotoCode(email = email.value, action = AccountAction.ADD_TO_ACCOUNT))
                    }
                    if (r is Result.ApiError) when (val e = r.error) {
                        is NetworkError2.GotCheckedError -> {
                            emailError.value = e.error.message
                        }

                        else -> showBadResponseAsNotificationUseCase.handleBadResponse(e)
                    }
                }
            }
            // This runs after every branch that returns normally, so the email field and the send
            // button are re-enabled.
            isLoading.value = false
        }
    }

    data class State(
        val email: String = "",
        val emailError: String = "",
        val changeEmailEnabled: Boolean = true,
        val sendCodeButtonEnabled: Boolean = true,
        val showConfirmRegister: Boolean = false,
    )

    sealed interface Intent {
        data class EmailChanged(val newValue: String) : Intent
        data object SendCodeClicked : Intent
        data object RegisterConfirmed : Intent
        data object RegisterCancelled : Intent
    }

    sealed interface Effect {
        data class GotoCode(
            val email: String,
            val action: AccountAction,
        ) : Effect
    }

    /**
     * This wraps the login mode that sendCode switches on, and it is fixed for the lifetime of the
     * model.
     */
    data class ScenarioArg(val scenario: EmailLoginFlowScreen.LoginMode)
}
