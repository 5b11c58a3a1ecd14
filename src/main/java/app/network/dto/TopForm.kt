/*
 * Serializable top form whose sectorId is read and written under the JSON key sector_id.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopForm(
    @SerialName("sector_id") val sectorId: Long,
    val grade: Int,
    val title: String,
    val status: Int
)
