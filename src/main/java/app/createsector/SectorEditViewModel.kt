/*
 * Screen model for naming a sector, either creating a new one under a hall or renaming an existing
 * one. Text edits and save clicks arrive through dispatch, which updates private flows, and state
 * combines those flows into one State for the UI. Saving runs the repository call in
 * screenModelScope and drives the button state and the input lock. On success it waits a second
 * and emits GoBack through effects. When an existing sector id is given, init loads that sector's
 * current name from the database.
 */
package app.createsector

import app.ui.waitOneSecond
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.common.EventSender
import app.network.dto.CreateSectorForm
import ru.welbezo.database.AppDatabase
import app.ui.buttons.ButtonState
import app.migration.SectorRepository
import result.Result

class SectorEditViewModel(
    private val sectorId: Int,
    private val editedSectorId: Int?,
    private val database: AppDatabase,
    private val sectorInteractor: SectorRepository
) : ScreenModel {
    private val isEditing = MutableStateFlow(false)
    private val sectorName = MutableStateFlow("")

    private val createButtonState = MutableStateFlow(ButtonState.Enabled)
    private val combinedState = isEditing.map { it }

    /**
     * The shown button is Disabled for names under two characters, so "A" shows Disabled even
     * while the internal value is Enabled. isEditing comes from whether editedSectorId was given,
     * while inputLocked follows the private isEditing flow, which is true only during a save.
     */
    val state = combine(sectorName, createButtonState, combinedState) { sectorName, buttonState, isEditing ->
        State(
            isEditing = editedSectorId != null,
            sectorName = sectorName,
            inputLocked = isEditing,
            createButtonState = if (sectorName.length < 2) ButtonState.Disabled else buttonState,
        )
    }
        .stateIn(screenModelScope, SharingStarted.WhileSubscribed(), State())

    val effects = EventSender(screenModelScope)

    data class State(
        val isEditing: Boolean = false,
        val sectorName: String = "",
        val inputLocked: Boolean = false,
        val createButtonState: ButtonState = ButtonState.Enabled
    )

    fun dispatch(intent: SectorEditIntent) {
        when (intent) {
            is SectorEditIntent.SectorNameChanged -> {
                sectorName.value = intent.newValue
            }

            SectorEditIntent.SaveClicked -> {
                // Repeated clicks are ignored once a save has moved the internal button value to
                // Loading or Done.
                if (createButtonState.value != ButtonState.Enabled) return
                screenModelScope.launch {
                    isEditing.value = true
                    createButtonState.value = ButtonState.Loading
                    // A non-null editedSectorId selects a rename; otherwise sectorId is sent as
                    // the hall id of a new sector.
                    val result =
                        if (editedSectorId != null) sectorInteractor.renameSector(
                            id = editedSectorId,
                            name = sectorName.value
                        )
                        else sectorInteractor.createSector(
                            CreateSectorForm(
                                hallId = sectorId,
                                name = sectorName.value
                            )
                        )
                    // The button stays Done after success, so later save clicks return early.
                    if (result is Result.Success<*>) {
                        createButtonState.value = ButtonState.Done
                        waitOneSecond()
                        effects.send(SectorEditEffect.GoBack)
                    }
                    // Failure puts the button back to Enabled so the user can try again.
                    if (result is Result.Failure) {
                        createButtonState.value = ButtonState.Enabled
                    }
                    // Input is unlocked after either outcome; on success this happens only after
                    // GoBack has been sent.
                    isEditing.value = false
                }
            }
        }
    }

    sealed interface SectorEditIntent {
        data object SaveClicked : SectorEditIntent
        data class SectorNameChanged(val newValue: String) : SectorEditIntent
    }

    sealed interface SectorEditEffect {
        data object GoBack : SectorEditEffect
    }

    init {
        // When editing an existing sector, prefill the name from the database
        if (editedSectorId != null) {
            screenModelScope.launch {
                val fileInfo = database.sectorDao().getSectorById(editedSectorId)
                // A missing sector row gives an empty name. Text typed before this query returns
                // is overwritten.
                sectorName.value = fileInfo?.name.orEmpty()
            }
        }
    }

    /**
     * A null editedSectorId makes the model create a new sector instead of renaming one.
     */
    interface SectorEditViewModelFactory {
        fun createViewModel(sectorId: Int, editedSectorId: Int?) : SectorEditViewModel
    }
}
