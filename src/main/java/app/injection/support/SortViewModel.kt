/*
 * Holds the grade range picked in the sort dialog and writes the final filter to the user
 * preferences. The visible grade list and one preferences snapshot set two index flows, which are
 * combined into the State that the dialog's picker collects. RangeChanged only moves those
 * indices. SaveClicked orders the indices and stores both grades with the sort code and hide flag
 * through a preferences builder. ResetClicked hands off to DefaultFilterSetter.
 */
package app.injection.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.UserPreferences
import ui.state.GradeLabel
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import preferences.UserPreferencesRepository
import app.common.EventSender
import ru.welbezo.domain.entity.TopFilterSort
import app.session.DefaultFilterSetter
import climb.grades.GradeTable

class SortViewModel(
    gradeRepository: GradeTable,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val clearTopFilterUseCase: DefaultFilterSetter,
) : ViewModel() {

    data class State(
        val grades: List<GradeLabel> = emptyList(),
        val startGradeIndex: Int = 0,
        val endGradeIndex: Int = 0,
    )

    sealed interface SortIntent {
        data object ResetClicked : SortIntent

        data class SaveClicked(
            val routesOrder: TopFilterSort,
            val hideFinishes: Boolean,
        ) : SortIntent

        data class RangeChanged(
            val startIndex: Int,
            val endIndex: Int,
        ) : SortIntent
    }

    private val preferences = userPreferencesRepository
        .getPreferencesFlow()
        .value

    private val grades = gradeRepository.listVisibleGrades()

    /**
     * If the stored minimum is not among the visible grades, indexOfFirst returns -1, so the
     * picker starts at index 0; the maximum falls back to lastIndex in the same way.
     */
    private val startGradeIndex = MutableStateFlow(
        grades.indexOfFirst { it.grade == preferences.topFilterMinGrade }.takeIf { it != -1 } ?: 0
    )
    private val endGradeIndex = MutableStateFlow(
        grades.indexOfFirst { it.grade == preferences.topFilterMaxGrade }.takeIf { it != -1 } ?: grades.lastIndex
    )

    /**
     * Starts as an empty State until it is collected, so the dialog hides the picker until the
     * first combined value arrives.
     */
    val state: StateFlow<State> = combine(startGradeIndex, endGradeIndex) { startIndex, endIndex ->
        State(
            grades = grades,
            startGradeIndex = startIndex,
            endGradeIndex = endIndex,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), State())

    private val scope = EventSender(viewModelScope)

    fun dispatch(intent: SortIntent) {
        when (intent) {
            is SortIntent.ResetClicked -> clearTopFilterUseCase.setDefaults()

            is SortIntent.RangeChanged -> onRangeChanged(intent)

            is SortIntent.SaveClicked -> onSaveClicked(intent)
        }
    }

    private fun onRangeChanged(intent: SortIntent.RangeChanged) {
        // Indices are stored as given, with no ordering; ordering happens on save.
        startGradeIndex.value = intent.startIndex
        endGradeIndex.value = intent.endIndex
    }

    private fun onSaveClicked(intent: SortIntent.SaveClicked) {
        // Maps back to the same integers that the dialog uses as spinner positions. Because this
        // when has no else branch, a new TopFilterSort constant must be added here before the code
        // compiles.
        val selectedSort = when (intent.routesOrder) {
            TopFilterSort.DATE_DESC -> 0
            TopFilterSort.FINISHES_DESC -> 1
            TopFilterSort.GRADE_ASC -> 2
            TopFilterSort.GRADE_DESC -> 3
            TopFilterSort.AUTHOR_ASC -> 4
        }

        // min and max let a reversed range save correctly: with start 5 and end 2, grades[2] is
        // stored as the minimum and grades[5] as the maximum.
        val selectedMinGrade = grades[min(startGradeIndex.value, endGradeIndex.value)]
        val selectedMaxGrade = grades[max(startGradeIndex.value, endGradeIndex.value)]

        // The update lambda ignores its second parameter and changes only the builder.
        userPreferencesRepository.update { builder, _ ->
            applySettings(selectedMinGrade, selectedMaxGrade, selectedSort, intent.hideFinishes, builder)
        }
    }

    private fun applySettings(
        minGrade: GradeLabel,
        maxGrade: GradeLabel,
        selectedSort: Int,
        hideFinishes: Boolean,
        builder: UserPreferences.Builder,
    ) {
        with(builder) {
            setTopFilterMinGrade3(minGrade.grade)
            setTopFilterMaxGrade3(maxGrade.grade)
            setTopFilterSortValue3(selectedSort)
            setTopFilterHideFinishes3(hideFinishes)
        }
    }
}
