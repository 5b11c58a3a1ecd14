package app.shared

import app.dateformat.DateFormats

/**
 * Readies the shared module's pieces at start: DateFormats gets its month and day names from the
 * shared string resources, before the first date is formatted.
 */
class InitializeSharedModulesUseCase(
    private val dateFormats: DateFormats,
) {
    suspend operator fun invoke() {
        dateFormats.loadNames()
    }
}
