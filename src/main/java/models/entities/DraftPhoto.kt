/*
 * Serializable photo record whose JSON top_id key maps to topId.
 */
package models.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DraftPhoto(
    val id: ID,
    @SerialName("top_id")
    val topId: ID,
    val order: Int,
    val url: String,
    val description: String?,
) {
    val isHttps get() = url.startsWith("https://")
}
