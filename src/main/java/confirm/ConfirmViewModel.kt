/*
 * Holds a payload awaiting confirmation and runs onConfirm on it. Three MutableStateFlows are
 * combined into one State flow. resetWith loads a payload and clears both flags. Confirmed
 * launches onConfirm in viewModelScope, then vibrates, optionally shows the check for a second,
 * and clears the payload. Dismissed clears the payload unless loading.
 */
package confirm

import app.ui.waitOneSecond
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.vibration.VibratorService

class ConfirmViewModel<T>(
    private val viewModelScope: CoroutineScope,
    private val onConfirm: suspend (T) -> Unit,
    private val confirmationEnabled: Boolean = false,
    private val vibratorService: VibratorService,
) {

    sealed interface ConfirmIntent {
        data object Confirmed : ConfirmIntent

        data object Dismissed : ConfirmIntent
    }

    data class State<T>(
        val payload: T? = null,
        val loading: Boolean = false,
        val showConfirmationCheck : Boolean = false
    )

    val payloadFlow = MutableStateFlow<T?>(null)
    private val loadingFlow = MutableStateFlow(false)
    private val showConfirmationCheckFlow = MutableStateFlow(false)

    val state = combine(
        payloadFlow, loadingFlow, showConfirmationCheckFlow
    ) { payload, loading, confirming ->
        State(payload, loading, confirming)
    }

    fun onIntent(intent: ConfirmIntent) {
        when (intent) {
            ConfirmIntent.Confirmed -> {
                // With no pending payload, a confirm does nothing; the payload is captured here,
                // so a later resetWith does not change what onConfirm receives.
                val payload = payloadFlow.value ?: return
                viewModelScope.launch {
                    loadingFlow.value = true
                    try {
                        onConfirm.invoke(payload)
                    } finally {
                        // Cleared in finally so that a throwing onConfirm does not leave loading
                        // stuck true; the exception then skips vibration and payload clearing.
                        loadingFlow.value = false
                    }
                    vibratorService.vibrate()
                    if (confirmationEnabled) {
                        showConfirmationCheckFlow.value = true
                        waitOneSecond()
                    }
                    // Cleared last, so an enabled confirmation check shows alongside the payload;
                    // only resetWith sets showConfirmationCheckFlow back to false.
                    payloadFlow.value = null
                }
            }

            ConfirmIntent.Dismissed -> {
                // A dismissal is ignored while the confirmation is still running
                if (!loadingFlow.value) {
                    payloadFlow.value = null
                }
            }
        }
    }


    fun resetWith(payload: T?) {
        showConfirmationCheckFlow.value = false
        loadingFlow.value = false
        payloadFlow.value = payload
    }
}
