package app.session

import app.preferences.UserPreferencesRepository

class TopFilterCleaner(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val clearTopFilterUseCase: DefaultFilterSetter,
) {
    operator fun invoke() {
        // Either bound at zero resets the whole filter, including the toggle and sort order.
        if (userPreferencesRepository.minGrade == 0 || userPreferencesRepository.maxGrade == 0) {
            clearTopFilterUseCase.setDefaults()
        }
    }
}
