package app.session

import ru.welbezo.domain.entity.TopFilter

/**
 * Flags a top filter whose grade bounds are not 10 and 34, or that hides finishes.
 */
class TopFilterChecker {
    fun isNonDefault(topFilter: TopFilter): Boolean =
        topFilter.minGrade != 10 ||
            topFilter.maxGrade != 34 ||
            topFilter.hideFinishes
}
