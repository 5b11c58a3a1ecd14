package app.core.state

import parsing.ResponseParser
import request.Request
import request.RequestExecutor

/** Resolves the pair of texts shown for [error]. */
suspend fun mapResult(error: ApiError): Pair<String?, String?> = when (error) {
    is ApiError.Dismissible -> requestText(getDismissibleTitle(NoOp)) to requestText(getDismissibleMessage(NoOp))
    is ApiError.KeyValueError -> error.first to error.second
    is ApiError.ApiDeprecated -> requestText(getDeprecatedTitle(NoOp)) to requestText(getDeprecatedMessage(NoOp))
    is ApiError.ApiUnderMaintenance -> requestText(getUnderMaintenanceTitle(NoOp)) to requestText(getUnderMaintenanceMessage(NoOp))
    is ApiError.DisabledForGuests -> requestText(getDisabledForGuestsTitle(NoOp)) to requestText(getDisabledForGuestsMessage(NoOp))
    is ApiError.NoConnection -> requestText(getNoConnectionTitle(NoOp)) to null
    is ApiError.NoConnectionSocketTimeout -> requestText(getNoConnectionTitle(NoOp)) to requestText(getSocketTimeoutMessage(NoOp))
    is ApiError.NoConnectionUnknownHost -> requestText(getNoConnectionTitle(NoOp)) to requestText(getUnknownHostMessage(NoOp))
    is ApiError.ServerSideError -> requestText(getServerSideErrorTitle(NoOp)) to requestText(getServerSideErrorMessage(NoOp))
    is ApiError.UnknownError -> requestText(getUnknownErrorTitle(NoOp)) to requestText(getUnknownErrorMessage(NoOp))
    is ApiError.HttpError -> requestText(getResponseErrorTitle(NoOp)) to "HTTP ${error.code}"
    is ApiError.UnrecognizableResponseError -> requestText(getResponseErrorTitle(NoOp)) to requestText(getUnrecognizableResponseMessage(NoOp))
    is ApiError.MessageError -> requestText(getMessageErrorTitle(NoOp)) to error.message
}

/** Converts a [Request] to its resolved text. */
suspend fun request(scoped: Request): String? = requestText(scoped)

/** Converts a [Request] to its resolved text message. */
private suspend fun requestText(request: Request): String? =
    ResponseParser.parse(RequestExecutor.execute(request))
