/*
 * Narrows a successful ApiResponseV1 result: a CheckedError payload becomes an ApiError wrapped as
 * GotCheckedError, a SharedUnifiedDto stays Success, and an existing ApiError passes through
 * unchanged.
 */
@file:JvmName("MakeNetworkRequestUseCaseKt")

package ru.welbezo.network.common

import qv.NetworkError2
import result.Result
import network.models.v1.ApiResponseV1
import network.models.v1.CheckedError
import network.models.v1.SharedUnifiedDto

fun Result<ApiResponseV1>.extractCheckedErrors(): Result<ApiResponseV1> {
    return when (this) {
        is Result.Success -> {
            when (val value = this.value) {
                is CheckedError -> Result.ApiError(NetworkError2.GotCheckedError(value))
                is SharedUnifiedDto -> Result.Success(value)
            }
        }

        is Result.ApiError -> this
    }
}
