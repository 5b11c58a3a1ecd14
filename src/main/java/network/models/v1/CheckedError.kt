/*
 * Error response variant, chosen when "type" is "error"; the message is required, and the code
 * defaults to null.
 */
package network.models.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("error")
data class CheckedError(
    @SerialName("error_code")
    val code: Int? = null,
    @SerialName("error_message")
    val message: String,
) : ApiResponseV1
