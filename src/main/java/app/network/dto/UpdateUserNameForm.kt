package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire key is full_name, so renaming name keeps the JSON unchanged.
 */
@Serializable
data class UpdateUserNameForm(
    @SerialName("full_name")
    val name: String,
)
