/*
 * Records a top's title before and after the change, with its grade alongside.
 */
package feature.events.ui

data class TitleChanged(
    val topGrade: String,
    val titleBefore: String,
    val titleAfter: String,
) : RankingEvent
