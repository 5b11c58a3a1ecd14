package models.entities

import ho.d_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.b_2

/**
 * JSON keys are snake_case via SerialName; create_time is read through b_2.
 */
@Serializable
data class TopComment(
    val id: Int,
    @SerialName(value = "user_id") val userId: Int,
    @SerialName(value = "top_id") val topId: Int,
    @Serializable(with = b_2::class)
    @SerialName(value = "create_time") val createTime: d_2,
    val text: String
)
