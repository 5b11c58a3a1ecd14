/*
 * Writes fixed top-filter defaults: grades 10 to 34, the HideFinishes3 flag off, and sort by date
 * descending.
 */
package app.session

import preferences.UserPreferencesRepository
import ru.welbezo.domain.entity.TopFilterSort

class DefaultFilterSetter(
    private val userPreferencesRepository: UserPreferencesRepository,
) {
    fun setDefaults() {
        userPreferencesRepository.setTopFilterMinGrade(10)
        userPreferencesRepository.setTopFilterMaxGrade(34)
        userPreferencesRepository.update { builder, _ -> builder.setTopFilterHideFinishes3(false) }
        userPreferencesRepository.setTopFilterSort(TopFilterSort.DATE_DESC)
    }
}
