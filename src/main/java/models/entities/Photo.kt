package models.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A published photo of a top; order sorts the photos of one top.
 */
@Serializable
@SerialName("ru.welbezo.models.entities.Photo")
data class Photo(
    val id: Int,
    @SerialName("top_id")
    val topId: Int,
    val order: Int,
    val url: String,
    val description: String?,
)
