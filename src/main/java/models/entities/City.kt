/*
 * Decodes one city record from JSON, mapping snake_case keys such as halls_count to camelCase
 * properties.
 */
package models.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class City(
    val id: Int,
    @SerialName(value = "country_id") val countryId: Int,
    val name: String,
    @SerialName(value = "halls_count") val hallsCount: Int
)
