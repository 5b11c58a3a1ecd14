package feature.events.ui

import datetime.Instant2

/**
 * One header's worth of events: a single user, points and date.
 */
data class EventGroupViewState(
    val avatarUrl: String?,
    val userName: String?,
    val pointsDelta: Int?,
    val groupCreateTime: Instant2,
    val events: List<RankingEvent>,
)
