/*
 * Serializable user profile that maps snake_case keys onto camelCase properties; only id and
 * createTime are required.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The avatar URL comes from the photo_200 key, and createTime must be an ISO-8601 string.
 */
@Serializable
@SerialName("ru.welbezo.models.entities.User")
data class User(
    val id: Int,
    @SerialName("vk_id")
    val vkId: Int?,
    @SerialName("fb_id")
    val fbId: String?,
    @SerialName("create_time")
    val createTime: Instant,
    @SerialName("full_name")
    val fullName: String?,
    @SerialName("photo_200")
    val avatarUrl: String?,
) {
    companion object
}
