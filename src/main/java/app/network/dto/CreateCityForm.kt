/*
 * Serializable form for creating a city, with countryId written under the JSON key country_id.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateCityForm(
    @SerialName("country_id")
    private val countryId: Int,
    private val name: String
) {
    companion object
}
