/*
 * Serializable photo entry holding an order, a URL and a nullable description.
 */
package app.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class PhotoForm(
    val order: Int,
    val url: String,
    val description: String?
)
