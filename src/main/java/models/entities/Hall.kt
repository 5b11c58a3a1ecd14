/*
 * Serializable record of a hall in a city, with a nullable user id, coordinates and url, and a
 * creation instant; multiword fields use snake_case names.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.welbezo.models.entities.Hall")
data class Hall(
    val id: Int,
    @SerialName("city_id") val cityId: Int,
    @SerialName("user_id") val userId: Int?,
    val name: String,
    val owner: String,
    val address: String,
    val lat: Float?,
    val lon: Float?,
    val url: String?,
    val description: String,
    @SerialName("create_time") val createTime: Instant
)
