/*
 * Holds the reason text for banning one user from one hall and submits it when the screen asks.
 * Screen intents go through onIntent, which either updates the reason or starts the submit. The
 * submit posts to the API and raises a loading flag while it runs. On success it stores the
 * returned data and emits GoBack; on an API error it shows a notification.
 */
package addban

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.core.state.BadResponseHandler
import app.network.ApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import usecase.InsertUnifiedDtoUseCase
import result.Result

class BanReasonViewModel(
    savedStateHandle: SavedStateHandle,
    private val api: ApiService,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler): ViewModel() {

    /**
     * Both ids must be in the saved state when the view model is created, because the non-null
     * assertions throw if either is missing.
     */
    private val hallId: Int = savedStateHandle["hallId"]!!
    private val userId: Int = savedStateHandle["userId"]!!

    data class State(
        val reason: String = "",
        val loading: Boolean = false)

    private val reason = MutableStateFlow("")
    private val loading = MutableStateFlow(false)

    /**
     * The initial State() is an empty reason with loading false, shown until a collector starts
     * the combine. WhileSubscribed stops the upstream when no collector is left.
     */
    val state: StateFlow<State> = combine(reason, loading, ::State).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), State())

    sealed interface Effect {
        data object GoBack: Effect
    }

    val effects = EventSender(viewModelScope)

    sealed interface Intent {
        data object AddBanClicked: Intent
        data class ChangeReason(val newReason: String): Intent
    }

    fun onIntent(intent: Intent) {
        when(intent) {
            Intent.AddBanClicked -> {
                submitBan()
            }

            is Intent.ChangeReason -> {
                reason.value = intent.newReason
            }
        }
    }

    /**
     * The reason is read when the request is sent, so edits made while the request is running do
     * not change it.
     */
    private fun submitBan() {
        viewModelScope.launch {
            loading.value = true
            api.postHallBanWithReason(hallId, userId, reason.value).also { result ->
                if (result is Result.Success){
                    insertUnifiedDtoUseCase.execute(result.data)
                    // GoBack is sent only after the data has been stored, so the screen leaves
                    // once the insert has finished.
                    effects.send(Effect.GoBack)
                }

                if (result is Result.ApiError){
                    showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
                }
            }
            // Loading is cleared after success, an API error or any other result, because this
            // line runs after both checks.
            loading.value = false
        }
    }

}
