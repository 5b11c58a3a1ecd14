/*
 * Sealed, serializable event interface; every implementation must expose a date.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Subtypes are told apart by the JSON type field.
 */
@Serializable
@JsonClassDiscriminator(discriminator = "type")
sealed interface Event {
    val date: Instant

    companion object;
}
