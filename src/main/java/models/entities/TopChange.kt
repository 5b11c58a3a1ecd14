/*
 * Serializable record of one change to a Top, naming the changed column and holding its before and
 * after states as JSON text.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.welbezo.models.entities.TopChange")
data class TopChange(
    val id: Int,
    @SerialName("top_id")
    val topId: Int,
    @SerialName("user_id")
    val userId: Int?,
    @SerialName("create_time")
    val createTime: Instant,
    val column: String,
    @SerialName("json_before")
    val jsonBefore: String,
    @SerialName("json_after")
    val jsonAfter: String,
)
