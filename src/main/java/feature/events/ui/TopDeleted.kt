/*
 * Carries the title and grade of a top that was deleted.
 */
package feature.events.ui

data class TopDeleted(
    val topTitle: String,
    val topGrade: String,
) : RankingEvent
