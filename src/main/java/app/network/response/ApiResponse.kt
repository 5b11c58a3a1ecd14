/*
 * A sealed response type whose JSON form goes through ApiResponseSerializer.
 */
package app.network.response

import kotlinx.serialization.Serializable

@Serializable(with = ApiResponseSerializer::class)
sealed interface ApiResponse<T>
