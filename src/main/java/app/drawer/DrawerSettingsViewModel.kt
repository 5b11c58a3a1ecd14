/*
 * Keeps the drawing panel's UI state in three state flows: the active selectable button, whether
 * the line options are open, and the line style. The line style is seeded once from stored
 * preferences. Each style change updates the flow first, then writes the new value to the
 * repository in a coroutine on the view model scope.
 */
package app.drawer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import preferences.UserPreferencesRepository

class DrawerSettingsViewModel(
    private val userPrefsRepository: UserPreferencesRepository
): ViewModel() {
    private val activeButtonFlow = MutableStateFlow(DrawingPanelSelectableButton.Move)

    val activeButton = activeButtonFlow.asStateFlow()

    private val isLineSelectedFlow = MutableStateFlow(false)

    val isLineSelected = isLineSelectedFlow.asStateFlow()

    private val chainConfigFlow = MutableStateFlow(ChainConfig())

    val chainConfig = chainConfigFlow.asStateFlow()

    init {
        // The preferences flow is read once here, so later preference changes never reach
        // chainConfig. A stored index outside the palette falls back to its last entry.
        val preferences = userPrefsRepository.getPreferencesFlow().value

        chainConfigFlow.value = ChainConfig(
            curved = preferences.drawerLineCurved,
            dashed = preferences.drawerLineDashed,
            color = palette.getOrNull(preferences.drawerLineColorIndex) ?: palette.last()
        )
    }

    fun setColorIndex(index: Int) {
        chainConfigFlow.update {
            it.copy(
                color = index
            )
        }

        viewModelScope.launch {
            // Turns the stored color back into a palette position. A result of 0 and a -1 (not
            // found) are both persisted as 0.
            val colorIndex = palette.indexOf(chainConfigFlow.value.color).takeIf { it > 0 } ?: 0
            userPrefsRepository.update { builder, _ ->
                builder.setDrawerLineColorIndex3(colorIndex)
            }
        }
    }

    fun toggleCurved() {
        chainConfigFlow.update {
            it.copy(curved = !it.curved)
        }

        // The coroutine reads the flow when it runs, so it persists whatever curved flag is
        // current at that moment.
        viewModelScope.launch {
            userPrefsRepository.update { builder, _ ->
                builder.setDrawerLineCurved3(chainConfigFlow.value.curved)
            }
        }
    }

    fun toggleDashed() {
        chainConfigFlow.update {
            it.copy(dashed = !it.dashed)
        }

        viewModelScope.launch {
            userPrefsRepository.update { builder, _ ->
                builder.setDrawerLineDashed3(chainConfigFlow.value.dashed)
            }
        }
    }

    /**
     * Picking any button hides the line options. selectLine does the reverse and forces Line to be
     * the active button.
     */
    fun setActiveButton(button: DrawingPanelSelectableButton) {
        activeButtonFlow.value = button
        isLineSelectedFlow.value = false
    }

    fun closeLine() {
        isLineSelectedFlow.value = false
    }

    fun selectLine() {
        isLineSelectedFlow.value = true
        activeButtonFlow.value = DrawingPanelSelectableButton.Line
    }
}
