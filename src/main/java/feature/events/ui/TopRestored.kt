/*
 * Carries the title and grade of a top that was restored.
 */
package feature.events.ui

data class TopRestored(
    val topTitle: String,
    val topGrade: String,
) : RankingEvent
