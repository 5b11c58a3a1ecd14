/*
 * Holds the map center being picked and the location-permission result, merges them into one
 * observable State, and turns UI intents passed to dispatch into state updates or one-shot effects
 * sent through EventSender. A center change only moves the point, a permission result is stored
 * and, when granted, also asks the view to focus on the current location, and Done emits whatever
 * center is held at that moment.
 */
package app.dalneria.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.config.GpsPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class LocationViewModel(arg: Arg) : ViewModel() {

    data class State(
        val geoPermissionGranted: Boolean? = null,
        val center: GpsPoint,
    )
    /**
     * Falls back to GpsPoint.getDefault() when the caller gives no initial point.
     */
    private val point = MutableStateFlow(arg.initialPoint ?: GpsPoint.getDefault())
    /**
     * Stays null until the first PermissionRequested intent, so null means no answer yet rather
     * than denied.
     */
    private val geoPermissionGranted = MutableStateFlow<Boolean?>(null)
    /**
     * Both sources are StateFlows, so combine emits at once; collection stops when no one
     * subscribes, and the initial value repeats the current point with permission unknown.
     */
    val state = combine(
        point,
        geoPermissionGranted,
    ) { center, geoPermissionGranted ->
        State(geoPermissionGranted, center)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = State(center = point.value),
    )

    data class Arg(
        val initialPoint: GpsPoint?
    )

    sealed interface Effect {
        data class FocusCurrentLocation(
            val fastTransition: Boolean
        ): Effect

        data class Done(
            val gpsPoint: GpsPoint,
        ) : Effect
    }
    private val eventSender = EventSender(viewModelScope)

    val effects: EventSender
        get() = eventSender

    sealed interface Intent {

        data class PermissionRequested(
            val granted: Boolean
        ) : Intent

        data object FocusCurrentLocationClicked : Intent
        data class CenterChanged(val point: GpsPoint) : Intent
        data object DoneClicked : Intent
    }

    fun dispatch(intent: Intent) {
        when (intent) {
            is Intent.CenterChanged -> {
                point.value = intent.point
            }

            Intent.DoneClicked -> {
                // Sends the center at click time, so the latest CenterChanged wins.
                eventSender.send(Effect.Done(point.value))
            }

            is Intent.PermissionRequested -> {
                geoPermissionGranted.value = intent.granted
                // A denial only updates state; a grant focuses with a fast transition, unlike the
                // user's click below, which asks for a slow one.
                if (intent.granted) eventSender.send(Effect.FocusCurrentLocation(true))
            }

            Intent.FocusCurrentLocationClicked -> {
                eventSender.send(Effect.FocusCurrentLocation(false))
            }
        }
    }
}
