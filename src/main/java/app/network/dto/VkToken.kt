/*
 * Serializable body that carries a vk token and a merge flag.
 */
package app.network.dto

import kotlinx.serialization.Serializable

/**
 * Input that omits merge decodes with merge set to false.
 */
@Serializable
data class VkToken(
    val vk: String,
    val merge: Boolean = false
)
