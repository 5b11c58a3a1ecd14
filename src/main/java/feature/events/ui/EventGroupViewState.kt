/*
 * Immutable input for EventGroupView: header fields plus the ordered events to render.
 */
package feature.events.ui

import kotlinx.datetime.Instant

data class EventGroupViewState(
    val avatarUrl: String?,
    val userName: String?,
    val pointsDelta: Int?,
    val groupCreateTime: Instant,
    val events: List<RankingEvent>,
)
