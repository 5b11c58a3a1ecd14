/*
 * Serializable request body that carries only the provider whose associated account is deleted.
 */
package app.network.dto

import kotlinx.serialization.Serializable
import models.entities.Provider

@Serializable
data class DeleteAssociatedAccountRequest(
    private val provider: Provider
) {
    companion object
}
