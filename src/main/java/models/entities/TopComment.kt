package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.serializers.InstantIso8601Serializer

/**
 * JSON keys are snake_case via SerialName; create_time is read through InstantIso8601Serializer.
 */
@Serializable
data class TopComment(
    val id: Int,
    @SerialName(value = "user_id") val userId: Int,
    @SerialName(value = "top_id") val topId: Int,
    @Serializable(with = InstantIso8601Serializer::class)
    @SerialName(value = "create_time") val createTime: Instant,
    val text: String
)
