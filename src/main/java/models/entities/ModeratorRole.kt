package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Grants a user moderation rights in one hall.
 */
@Serializable
@SerialName("ru.welbezo.models.entities.ModeratorRole")
data class ModeratorRole(
    val id: Int,
    @SerialName("user_id") val userId: Int,
    @SerialName("hall_id") val hallId: Int,
    @SerialName("create_time") val createTime: Instant,
)
