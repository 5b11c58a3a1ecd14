package app.session

import app.preferences.UserPreferencesRepository
import ru.welbezo.domain.entity.TopFilterSort

class DefaultFilterSetter(
    private val userPreferencesRepository: UserPreferencesRepository,
) {
    /**
     * Overwrites the grade range, the toggle and the sort order, whatever their current values.
     */
    fun setDefaults() {
        userPreferencesRepository.minGrade = 10
        userPreferencesRepository.maxGrade = 34
        userPreferencesRepository.topFilterEnabled = false
        userPreferencesRepository.topFilterSort = TopFilterSort.DATE_DESC
    }
}
