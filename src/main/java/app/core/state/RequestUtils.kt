package app.core.state

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString

/** Resolves the pair of texts shown for [error]. */
suspend fun mapResult(error: ApiError): Pair<String?, String?> = when (error) {
    is ApiError.Dismissible -> requestText(LazyDefaults.yourAccountWasBanned) to requestText(LazyDefaults.yourAccountWasBannedDescription)
    is ApiError.KeyValueError -> error.first to error.second
    is ApiError.ApiDeprecated -> requestText(NoOp.INSTANCE.deprecatedApp) to requestText(NoOp.INSTANCE.deprecatedAppDesc)
    is ApiError.ApiUnderMaintenance -> requestText(NoOp.INSTANCE.serverOff) to requestText(NoOp.INSTANCE.openOurVkGroup)
    is ApiError.DisabledForGuests -> requestText(NoOp.INSTANCE.disabledForGuests) to requestText(NoOp.INSTANCE.disabledForGuestsLogin)
    is ApiError.NoConnection -> requestText(NoOp.INSTANCE.noConnection) to null
    is ApiError.NoConnectionSocketTimeout -> requestText(NoOp.INSTANCE.noConnection) to requestText(NoOp.INSTANCE.networkError2)
    is ApiError.NoConnectionUnknownHost -> requestText(NoOp.INSTANCE.noConnection) to requestText(NoOp.INSTANCE.networkError3)
    is ApiError.ServerSideError -> requestText(NoOp.INSTANCE.errorOnServer) to requestText(NoOp.INSTANCE.errorOnServerDesc)
    is ApiError.UnknownError -> requestText(NoOp.INSTANCE.unknownError) to requestText(NoOp.INSTANCE.seemsSomethingWentWrong)
    is ApiError.HttpError -> requestText(NoOp.INSTANCE.incorrectServerResponse) to "HTTP ${error.code}"
    is ApiError.UnrecognizableResponseError -> requestText(NoOp.INSTANCE.incorrectServerResponse) to requestText(NoOp.INSTANCE.incorrectServerResponseDesc)
    is ApiError.MessageError -> requestText(NoOp.INSTANCE.messageFromServer) to error.message
}

/** Converts a [StringResource] to its resolved text. */
suspend fun request(scoped: StringResource): String? = requestText(scoped)

/** Converts a [StringResource] to its resolved text message. */
private suspend fun requestText(request: StringResource): String? =
    getString(request)
