/*
 * Decodes one country record from JSON, each key matching its property name.
 */
package models.entities

import kotlinx.serialization.Serializable

@Serializable
data class Country(
    val id: Int,
    val name: String,
    val code: String,
    val flag: String,
    val visible: Boolean
)
