/*
 * Serializable country id and city count, mapped to snake_case JSON keys.
 */
package models.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryStats(
    @SerialName("country_id") val countryId: Int,
    @SerialName("cities_count") val citiesCount: Int
)
