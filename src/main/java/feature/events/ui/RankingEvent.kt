/*
 * Event types for the ranking UI; four are nested here and the rest are in sibling files.
 */
package feature.events.ui

import models.entities.TopType

/**
 * Because it is sealed, every implementer must be in this package and module, so a when over it
 * can cover all cases.
 */
sealed interface RankingEvent {
    data class FinishCreated(
        val topTitle: String,
        val grade: String,
        val finishType: TopType,
    ) : RankingEvent
    data class TopCreated(
        val topTitle: String,
        val grade: String,
    ) : RankingEvent
    data class SectorCreated(
        val sectorName: String,
    ) : RankingEvent
    data class UnknownEvent(
        val type: String,
    ) : RankingEvent
}
