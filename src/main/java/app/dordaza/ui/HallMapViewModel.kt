/*
 * Runs a hall map screen. On creation it loads the located halls once from the API into a flow,
 * and exposes a combined State holding the halls, the selected hall and the location permission
 * answer. The UI sends Intents to dispatchIntent, which either updates the selection or permission
 * flows or sends one-shot Effects through EventSender for navigation and camera focus.
 */
package app.dordaza.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.core.state.BadResponseHandler
import app.network.ApiService
import result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.entities.Hall

class HallMapViewModel(
    private val api: ApiService,
    showBadResponseAsNotificationUseCase: BadResponseHandler,
) : ViewModel() {
    private val badResponseUseCase = showBadResponseAsNotificationUseCase

    data class State(
        val halls: List<Hall> = emptyList(),
        val selectedHall: Hall? = null,
        val geoPermissionGranted: Boolean? = null,
    )

    sealed interface Intent {
        data class HallPinClicked(val hallId: Int) : Intent
        data object SelectedHallDismissed : Intent

        data class OpenHallClicked(val hallId: Int) : Intent

        data class PermissionRequested(val granted: Boolean) : Intent

        data object FocusCurrentLocationClicked : Intent
    }

    sealed interface Effect {
        data class OpenHall(val hallId: Int) : Effect

        data class FocusCurrentLocation(val fastTransition: Boolean) : Effect
    }

    private val halls = MutableStateFlow(emptyList<Hall>())
    /**
     * Started eagerly, so pin lookups work even while nothing collects state. If two halls share
     * an id, associateBy keeps the last one.
     */
    private val hallsById = halls.map { list -> list.associateBy { hall -> hall.id } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
    private val selectedHall = MutableStateFlow<Hall?>(null)
    /**
     * A value of null means no permission result has been reported yet, as distinct from a denial.
     */
    private val geoPermissionGranted = MutableStateFlow<Boolean?>(null)

    val state = combine(halls, selectedHall, geoPermissionGranted, ::State)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), State())
    val effects = EventSender(viewModelScope)

    fun dispatchIntent(intent: Intent) {
        when (intent) {
            is Intent.HallPinClicked -> selectedHall.value = hallsById.value[intent.hallId]
            Intent.SelectedHallDismissed -> selectedHall.value = null
            is Intent.OpenHallClicked -> effects.send(Effect.OpenHall(intent.hallId))

            is Intent.PermissionRequested -> {
                geoPermissionGranted.value = intent.granted
                // A fast camera move is used only right after the user grants permission. A denial
                // stores false and sends no effect.
                if (intent.granted) effects.send(Effect.FocusCurrentLocation(fastTransition = true))
            }

            Intent.FocusCurrentLocationClicked -> effects.send(Effect.FocusCurrentLocation(fastTransition = false))
        }
    }

    init {
        viewModelScope.launch {
            val result = api.locatedHallsApi.fetchLocatedHalls()
            if (result.isSuccess) {
                // A null halls list in the response is stored as an empty list.
                halls.value = (result as Result.Success).data.halls ?: emptyList()
            }
            if (result.isFailure) {
                // On failure, halls keep their previous value, which is empty at this point.
                badResponseUseCase.handleBadResponse((result as Result.Failure).error)
            }
        }
    }
}
