/*
 * Records a top moving between sectors, identified by its title and grade.
 */
package feature.events.ui

data class SectorChanged(
    val topTitle: String,
    val topGrade: String,
    val sectorNameBefore: String,
    val sectorNameAfter: String,
) : RankingEvent
