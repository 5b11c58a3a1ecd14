/*
 * Pairs a sector id with a count of tops as a serializable record.
 */
package models.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.welbezo.models.entities.SectorDetails")
data class SectorDetails(
    @SerialName("sector_id") val sectorId: Int,
    @SerialName("tops_count") val topsCount: Int,
)
