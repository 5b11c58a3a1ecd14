/*
 * Serializable error entry: a numeric id used for matching, and display text.
 */
package qv

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.welbezo.network.errors.ErrorField")
data class ErrorField(
    val id: Int,
    val text: String,
)
