/*
 * Serializable token body whose merge flag is false unless set, and may be omitted when decoding.
 */
package app.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class FbToken(
    val token: String,
    val merge: Boolean = false
)
