/*
 * Writes top-filter defaults only when either stored grade bound reads as 0; otherwise existing
 * preferences stay as they are.
 */
package app.session

import preferences.UserPreferencesRepository

class TopFilterCleaner(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val clearTopFilterUseCase: DefaultFilterSetter,
) {
    operator fun invoke() {
        // Example: min 0 and max 34 triggers the reset to 10 and 34; min 10 and max 34 leaves
        // preferences untouched.
        if (userPreferencesRepository.getTopFilterMinGrade2() == 0 || userPreferencesRepository.getTopFilterMaxGrade2() == 0) {
            clearTopFilterUseCase.setDefaults()
        }
    }
}
