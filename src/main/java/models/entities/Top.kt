/*
 * Serializable row for a titled, graded entry within a sector, with a publish status and
 * snake_case JSON keys.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.welbezo.models.entities.Top")
data class Top(
    val id: Int,
    @SerialName("sector_id")
    val sectorId: Int,
    @SerialName("user_id")
    val userId: Int?,
    val grade: Int,
    val title: String,
    val status: PublishStatus,
    @SerialName("create_time")
    val createTime: Instant,
    @SerialName("delete_time")
    val deleteTime: Instant?,
)
