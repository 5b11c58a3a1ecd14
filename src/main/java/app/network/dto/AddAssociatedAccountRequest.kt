/*
 * Serializable request body pairing a provider with a token, both serialized despite being
 * private.
 */
package app.network.dto

import kotlinx.serialization.Serializable
import models.entities.Provider

@Serializable
data class AddAssociatedAccountRequest(
    private val provider: Provider,
    private val token: String
) {
    companion object
}
