/*
 * Turns button intents into navigation events tagged with the hall id, which is read once from
 * saved state, and sends them through an EventSender tied to viewModelScope.
 */
package moderation2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender

internal class ModerationCenterViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    sealed interface Intent {
        data object ModeratorsClicked : Intent
        data object BansClicked : Intent
    }

    sealed interface NavigationEvent {
        data class GotoModerators(val hallId: Int) : NavigationEvent
        data class GotoBans(val hallId: Int) : NavigationEvent
    }

    /**
     * The !! makes construction throw if the "hallId" key is absent, so every route opening this
     * screen must supply it.
     */
    private val hallId: Int = savedStateHandle.get<Int>("hallId")!!

    val store = EventSender(
        coroutineScope = viewModelScope,
    )

    fun dispatch(intent: Intent) {
        when (intent) {
            Intent.ModeratorsClicked -> store.send(
                value = NavigationEvent.GotoModerators(hallId = hallId)
            )

            Intent.BansClicked -> {
                store.send(
                    value = NavigationEvent.GotoBans(hallId = hallId)
                )
            }
        }
    }
}
