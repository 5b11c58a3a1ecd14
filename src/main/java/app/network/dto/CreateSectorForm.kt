/*
 * Serializable form for creating a named sector, with hallId written under the JSON key hall_id.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateSectorForm(
    @SerialName("hall_id")
    val hallId: Int,
    private val name: String
) {
    companion object
}
