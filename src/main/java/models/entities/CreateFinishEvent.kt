package models.entities

import ho.d_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * CREATE_FINISH names this class in polymorphic JSON; user is required, but top_author may be
 * null.
 */
@Serializable
@SerialName("CREATE_FINISH")
data class CreateFinishEvent(
    @SerialName("date") val date: d_2,
    @SerialName("finish") val finish: Finish,
    @SerialName("user") override val user: User,
    @SerialName("top") val top: Top,
    @SerialName("top_author") val topAuthor: User?
) : Event, HasUser {
    override fun createTime(): d_2 = date
}
