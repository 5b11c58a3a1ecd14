/*
 * Serializable event for a newly created top, tagged CREATE_TOP, holding its date, the top and a
 * nullable user.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("CREATE_TOP")
data class CreateTopEvent(
    @SerialName("date")
    override val date: Instant,
    @SerialName("top")
    val top: Top,
    @SerialName("user")
    @get:JvmName("user") val user: User?
) : Event, HasUser {
    /**
     * Returns the same value as the JVM getter renamed to user.
     */
    override fun getUser(): User? = user

    companion object
}
