/*
 * A success result wrapping an arbitrary payload, which may be Unit.
 */
package app.network.response

internal data class SuccessResponse(
    val payload: Any?
) : ApiResponse<Any?>
