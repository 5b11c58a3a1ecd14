/*
 * Marks the creation of a sector as an Event that carries its date, the sector and an optional
 * user.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("CREATE_SECTOR")
data class SectorCreateEvent(
    @SerialName("date") override val date: Instant,
    @SerialName("sector") val sector: Sector,
    @SerialName("user") @get:JvmName("user") val user: User?,
) : Event, HasUser {
    /**
     * The property getter is renamed on the JVM so it won't clash with this HasUser override.
     */
    override fun getUser(): User? = user
}
