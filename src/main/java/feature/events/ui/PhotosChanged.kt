/*
 * Carries the title and grade of a top whose photos changed.
 */
package feature.events.ui

data class PhotosChanged(
    val topTitle: String,
    val topGrade: String,
) : RankingEvent
