/*
 * Serializable record of a top id, user id, TopType and creation instant; the type field is
 * encoded by TopType's own serializer.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.welbezo.models.entities.Finish")
data class Finish(
    @SerialName("top_id") val topId: Int,
    @SerialName("user_id") val userId: Int,
    @SerialName("type") val type: TopType,
    @SerialName("create_time") val createTime: Instant
)
