/*
 * Serializable event for a newly created top comment, tagged CREATE_TOP_COMMENT when serialized
 * polymorphically, holding its date, the comment and an optional user.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("CREATE_TOP_COMMENT")
data class CreateTopCommentEvent(
    @SerialName("date")
    override val date: Instant,
    @SerialName("top_comment")
    val topComment: TopComment,
    @SerialName("user")
    @get:JvmName("user") val user: User?,
) : Event, HasUser {
    /**
     * HasUser's getUser() can be overridden because the property getter is renamed to user on the
     * JVM, which avoids a signature clash.
     */
    override fun getUser(): User? = user

    companion object
}
