/*
 * A failure result holding a message and an optional numeric code.
 */
package app.network.response

data class ErrorResponse(
    val message: String,
    val code: Int?
) : ApiResponse<Nothing>
