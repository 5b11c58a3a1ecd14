/*
 * Holds the confirmation-code screen's state and submits a six-character code for the email and
 * action given in Arg. Edits arrive through dispatch, are cut to six characters in codeFlow and
 * clear any earlier error; a six-character entry starts submitCode in screenModelScope. Three
 * mutable flows are combined into the single State the screen reads via getState, and each
 * submission either sends SuccessfullyFinishFlow through effects or sets the error text.
 */
package app.emailcode.ui

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import models.entities.AccountAction
import auth.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.common.EventSender
import qv.NetworkError2
import app.core.state.BadResponseHandler
import result.Result

class EmailCodeViewModel(
    private val arg: Arg,
    private val otpCodesInteractor: AuthRepository,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
) : ScreenModel {

    companion object

    data class Arg(
        val email: String,
        val action: AccountAction,
    )

    sealed interface Intent {
        data class CodeChanged(val newValue: String) : Intent
    }

    data class State(
        val code: String = "",
        val codeError: String = "",
        val codeChangeEnabled: Boolean = false
    )

    sealed interface Effect {
        data object SuccessfullyFinishFlow : Effect
    }
    private val codeFlow = MutableStateFlow("")
    private val codeErrorFlow = MutableStateFlow("")

    // true while a code is being submitted
    private val codeChangeEnabledFlow = MutableStateFlow(false)

    /**
     * State.codeChangeEnabled is the negation of the submitting flag, so a false flag gives an
     * enabled field and the field is disabled while a request runs. The initial State has it
     * false, so the field starts disabled until a subscriber makes combine emit.
     */
    private val stateFlow: StateFlow<State> = combine(
        codeFlow,
        codeErrorFlow,
        codeChangeEnabledFlow,
    ) { code, codeError, codeChangeEnabled ->
        State(
            code,
            codeError,
            !codeChangeEnabled
        )
    }.stateIn(
        scope = screenModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = State()
    )
    val effects = EventSender(screenModelScope)

    fun getState(): StateFlow<State> = stateFlow

    fun dispatch(intent: Intent) {
        when (intent) {
            is Intent.CodeChanged -> onCodeChanged(intent.newValue)
        }
    }

    private fun onCodeChanged(newValue: String) {
        codeFlow.value = newValue.take(6)
        codeErrorFlow.value = ""
        // Checks the raw input length, not the stored value, so only an edit of exactly six
        // characters triggers submission.
        if (newValue.length == 6) {
            submitCode()
        }
    }
    private fun submitCode() {
        screenModelScope.launch {
            codeErrorFlow.value = ""
            codeChangeEnabledFlow.value = true

            // Register and login go through authenticateWithType with the action; adding to an
            // account uses signInAndLoadUser. Both read codeFlow.value when the coroutine reaches
            // this point.
            val applyCode = when (arg.action) {
                AccountAction.REGISTER, AccountAction.LOGIN -> {
                    otpCodesInteractor.authenticateWithType(
                        arg.email,
                        arg.action,
                        codeFlow.value
                    )
                }

                AccountAction.ADD_TO_ACCOUNT -> {
                    otpCodesInteractor.signInAndLoadUser(
                        arg.email,
                        codeFlow.value
                    )
                }
            }
            if (applyCode.isSuccess) {
                effects.send(Effect.SuccessfullyFinishFlow)
            }
            // The failure is read as Result.ApiError; a checked error's message becomes the field
            // error shown under the input, and any other error goes to the bad-response handler
            // instead.
            if (applyCode.isFailure) {
                val error = (applyCode as Result.ApiError).error
                if (error is NetworkError2.GotCheckedError) {
                    codeErrorFlow.value = error.error.message
                } else {
                    showBadResponseAsNotificationUseCase.handleBadResponse(error)
                }
            }
            // Runs after both outcomes, so the field is enabled again even after a successful
            // submission.
            codeChangeEnabledFlow.value = false
        }
    }
}
