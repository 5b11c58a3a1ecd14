/*
 * Holds one change to a top's grade as before and after text, plus a raised flag.
 */
package feature.events.ui

data class GradeChanged(
    val topTitle: String,
    val gradeBefore: String,
    val gradeAfter: String,
    val raised: Boolean,
) : RankingEvent
