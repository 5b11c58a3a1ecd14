/*
 * Reports a change to a column that is named only by the changedColumn string.
 */
package feature.events.ui

data class UnknownColumnChanged(
    val topTitle: String,
    val topGrade: String,
    val changedColumn: String,
) : RankingEvent
