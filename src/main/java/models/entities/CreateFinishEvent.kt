/*
 * Serializable CREATE_FINISH event, in which a user created a finish on a top; the top's author
 * may be null.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("CREATE_FINISH")
data class CreateFinishEvent(
    @SerialName("date") override val date: Instant,
    @SerialName("finish") val finish: Finish,
    @SerialName("user") @get:JvmName("user") val user: User,
    @SerialName("top") val top: Top,
    @SerialName("top_author") val topAuthor: User?
) : Event, HasUser {
    /**
     * Satisfies HasUser; the user property's getter is JVM-named user() so it doesn't clash with
     * this method's signature.
     */
    override fun getUser(): User = user

    fun createTime(): Instant = date
}
