/*
 * Describes a sector in a hall, serializable with snake_case names; the creation time is a
 * kotlinx-datetime Instant.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A nullable userId means JSON may carry null for user_id.
 */
@Serializable
@SerialName("ru.welbezo.models.entities.Sector")
data class Sector(
    @SerialName("id") val id: Int,
    @SerialName("hall_id") val hallId: Int,
    @SerialName("user_id") val userId: Int?,
    @SerialName("type") val type: Int,
    @SerialName("name") val name: String,
    @SerialName("create_time") val createTime: Instant,
)
