/*
 * Serializable form body that carries only the new sector name.
 */
package app.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateSectorForm(
    val name: String,
)
