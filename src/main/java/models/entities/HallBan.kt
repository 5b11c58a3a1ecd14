package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A ban of a user in one hall (table hall_ban), set by creatorUserId with a reason.
 */
@Serializable
@SerialName("ru.welbezo.models.entities.IxbeRen")
data class HallBan(
    val id: Int,
    @SerialName("user_id") val userId: Int,
    @SerialName("hall_id") val hallId: Int,
    @SerialName("creator_user_id") val creatorUserId: Int,
    val reason: String,
    @SerialName("create_time") val createTime: Instant,
)
