/*
 * Serializable UPDATE_TOP event that carries a top, its change and an optional user, and
 * createTime() just returns date.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("UPDATE_TOP")
data class UpdateTopEvent(
    @SerialName("date") override val date: Instant,
    @SerialName("top_change") val topChange: TopChange,
    @SerialName("top") val top: Top,
    @SerialName("user") @get:JvmName("user") val user: User?
) : Event, HasUser {
    /**
     * Returns the nullable user for HasUser; the property getter is renamed to user() to avoid a
     * JVM signature clash.
     */
    override fun getUser(): User? = user

    fun createTime(): Instant = date
}
