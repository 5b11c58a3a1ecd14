package feature.events.ui

import time.Instant2

/**
 * One header's worth of events: a single user, points and date.
 */
data class EventGroupViewState(
    val userAvatar: String?,
    val userName: String?,
    val pointsEarned: Int?,
    val date: Instant2,
    val events: List<RankingEvent>,
)
