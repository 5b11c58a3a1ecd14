package models.entities

import ho.d_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.b_2

// The "type" class discriminator is inherited from Event.
@Serializable
data class UnknownEvent(
    @Serializable(with = b_2::class)
    @SerialName(value = "date") override val date: d_2,
    val type: String
) : Event
