package models.entities

import ho.d_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded when the type tag is CREATE_SECTOR; date and user satisfy Event and HasUser.
 */
@Serializable
@SerialName("CREATE_SECTOR")
data class SectorCreateEvent(
    @SerialName("date") override val date: d_2,
    @SerialName("sector") val sector: Sector,
    @SerialName("user") override val user: User?,
) : Event, HasUser
