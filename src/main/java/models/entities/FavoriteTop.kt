/*
 * Pairs a user id with a top id and a creation instant in a kotlinx-serializable data record.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the serialized type name independent of the Kotlin package.
 */
@Serializable
@SerialName("ru.welbezo.models.entities.FavoriteTop")
data class FavoriteTop(
    @SerialName("user_id") val userId: Int,
    @SerialName("top_id") val topId: Int,
    @SerialName("create_time") val createTime: Instant
)
