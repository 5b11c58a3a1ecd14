package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.serializers.InstantIso8601Serializer

// The "type" class discriminator is inherited from Event.
@Serializable
data class UnknownEvent(
    @Serializable(with = InstantIso8601Serializer::class)
    @SerialName(value = "date") override val date: Instant,
    val type: String
) : Event
