package models.entities

import ho.d_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * UPDATE_TOP names this class in polymorphic JSON, and user may be null or absent.
 */
@Serializable
@SerialName("UPDATE_TOP")
data class UpdateTopEvent(
    @SerialName("date") val date: d_2,
    @SerialName("top_change") val topChange: TopChange,
    @SerialName("top") val top: Top,
    @SerialName("user") override val user: User?
) : Event, HasUser {
    override fun createTime(): d_2 = date
}
