package models.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Counters of one hall, sent by the server under "hall_stats".
 */
@Serializable
@SerialName("ru.welbezo.models.entities.HallStats")
data class HallStats(
    @SerialName("hall_id") val hallId: Int,
    @SerialName("tops_count") val topsCount: Int,
    @SerialName("sectors_count") val sectorsCount: Int,
)
