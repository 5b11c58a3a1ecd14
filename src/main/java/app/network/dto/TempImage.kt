/*
 * Serializable image holding a path and a private full_url value that only getFullUrl exposes.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TempImage(val path: String, @SerialName("full_url") private val fullUrl: String) {
    fun getFullUrl() = fullUrl
}
