/*
 * Declares a fixed set of localized Compose Multiplatform string resources and exposes them as
 * read-only extension properties on NoOp. Each private builder creates one StringResource whose id
 * is "string:" plus its key, with two items: one qualified for Russian and one unqualified
 * default. LazyDefaults holds each resource behind a lazy delegate, so a builder runs only when
 * its field is first read, and the extension getters forward to those fields. The file-wide opt-in
 * is needed because these constructors belong to the library's internal resource API. At display
 * time the library, not this code, picks the item matching the current language and reads its text
 * from the named file.
 */
@file:OptIn(InternalResourceApi::class)

package app.core.state

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Ignores its NoOp receiver and returns the shared cached instance, so reads through any receiver
 * give the same object and only the first read pays for building it.
 */
internal val NoOp.deprecatedApp: StringResource
    get() = LazyDefaults.deprecatedApp

// Each string resource is built once, on first access.
internal object LazyDefaults {
    /**
     * The default lazy mode is synchronized, so even if two threads read this field first at the
     * same moment, buildDeprecatedApp runs once and both get the same StringResource.
     */
    val deprecatedApp: StringResource by lazy { buildDeprecatedApp() }
    val deprecatedAppDesc: StringResource by lazy { buildDeprecatedAppDesc() }
    val disabledForGuests: StringResource by lazy { buildDisabledForGuests() }
    val disabledForGuestsLogin: StringResource by lazy { buildDisabledForGuestsLogin() }
    /**
     * Built only when read; until then buildError is never called and no StringResource for it
     * exists.
     */
    val error: StringResource by lazy { buildError() }
    val errorOnServer: StringResource by lazy { buildErrorOnServer() }
    val errorOnServerDesc: StringResource by lazy { buildErrorOnServerDesc() }
    val errorWithUnknownCode: StringResource by lazy { buildErrorWithUnknownCode() }
    val incorrectServerResponse: StringResource by lazy { buildIncorrectServerResponse() }
    val incorrectServerResponseDesc: StringResource by lazy { buildIncorrectServerResponseDesc() }
    val messageFromServer: StringResource by lazy { buildMessageFromServer() }
    val networkError2: StringResource by lazy { buildNetworkError2() }
    val networkError3: StringResource by lazy { buildNetworkError3() }
    val noConnection: StringResource by lazy { buildNoConnection() }
    val openOurVkGroup: StringResource by lazy { buildOpenOurVkGroup() }
    val seemsSomethingWentWrong: StringResource by lazy { buildSeemsSomethingWentWrong() }
    val serverOff: StringResource by lazy { buildServerOff() }
    val unknownError: StringResource by lazy { buildUnknownError() }
    val validationError: StringResource by lazy { buildValidationError() }
    /**
     * These last two fields follow the same lazy pattern as the rest and are built on their first
     * read through LazyDefaults.
     */
    val yourAccountWasBanned: StringResource by lazy { buildYourAccountWasBanned() }
    val yourAccountWasBannedDescription: StringResource by lazy { buildYourAccountWasBannedDescription() }
}

/**
 * Under a Russian locale the ru item is chosen, read from offset 874 with size 78 in the values-ru
 * file; for any other language the unqualified item is the fallback, offset 458 with size 42 in
 * the default file.
 */
private fun buildDeprecatedApp(): StringResource =
    StringResource(
        id = "string:deprecated_app",
        key = "deprecated_app",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                874, 78
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                458, 42
            )
        )
    )

/**
 * Keeps the same shape as the other builders: the id is "string:" followed by the key, and the two
 * items differ only in qualifier, folder and the two position numbers.
 */
private fun buildDeprecatedAppDesc(): StringResource =
    StringResource(
        id = "string:deprecated_app_desc",
        key = "deprecated_app_desc",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                10, 863
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                10, 447
            )
        )
    )

/**
 * The set holds two ResourceItem values; their order inside setOf does not decide which one is
 * used, because selection goes by matching qualifiers.
 */
private fun buildDisabledForGuests(): StringResource =
    StringResource(
        id = "string:disabled_for_guests",
        key = "disabled_for_guests",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                1151, 83
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                615, 59
            )
        )
    )

/**
 * The two integers in each item are the offset and size within the named file; editing them, or
 * the path, without the file changing in step would make the read land on the wrong bytes.
 */
private fun buildDisabledForGuestsLogin(): StringResource =
    StringResource(
        id = "string:disabled_for_guests_login",
        key = "disabled_for_guests_login",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                953, 197
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                501, 113
            )
        )
    )

/**
 * Holds the smallest sizes in this set, 29 in the Russian file and 21 in the default file, at
 * offsets 1736 and 932.
 */
private fun buildError(): StringResource =
    StringResource(
        id = "string:error",
        key = "error",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                1736, 29
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                932, 21
            )
        )
    )

/**
 * A Russian locale reads size 67 at offset 1564 of the values-ru file; every other locale falls
 * back to size 39 at offset 824 of the default file.
 */
private fun buildErrorOnServer(): StringResource =
    StringResource(
        id = "string:error_on_server",
        key = "error_on_server",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                1564, 67
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                824, 39
            )
        )
    )

/**
 * Private like every builder here, so its only caller in this file is the lazy initializer of
 * LazyDefaults.errorOnServerDesc, which runs it at most once.
 */
private fun buildErrorOnServerDesc(): StringResource =
    StringResource(
        id = "string:error_on_server_desc",
        key = "error_on_server_desc",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                1235, 328
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                675, 148
            )
        )
    )

/**
 * Same pairing: the LanguageQualifier("ru") item serves Russian, while the emptySet() qualifiers
 * make the second item the default for any language without its own entry.
 */
private fun buildErrorWithUnknownCode(): StringResource =
    StringResource(
        id = "string:error_with_unknown_code",
        key = "error_with_unknown_code",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                1632, 103
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                864, 67
            )
        )
    )

/**
 * The Russian item is read at offset 2097 with size 101, the default one at offset 1161 with size
 * 69; both share the key incorrect_server_response.
 */
private fun buildIncorrectServerResponse(): StringResource =
    StringResource(
        id = "string:incorrect_server_response",
        key = "incorrect_server_response",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                2097, 101
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                1161, 69
            )
        )
    )

/**
 * The Russian entry here is one of the longer ones at size 330, against 206 for the default, so
 * the two languages need not have equal sizes.
 */
private fun buildIncorrectServerResponseDesc(): StringResource =
    StringResource(
        id = "string:incorrect_server_response_desc",
        key = "incorrect_server_response_desc",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                1766, 330
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                954, 206
            )
        )
    )

/**
 * The id repeats the key with a "string:" prefix, as in every builder in this file.
 */
private fun buildMessageFromServer(): StringResource =
    StringResource(
        id = "string:message_from_server",
        key = "message_from_server",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                2199, 75
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                1231, 55
            )
        )
    )

/**
 * For a Russian locale the loader reads size 302 at offset 2275; otherwise it reads size 170 at
 * offset 1287 from the unqualified file.
 */
private fun buildNetworkError2(): StringResource =
    StringResource(
        id = "string:network_error2",
        key = "network_error2",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                2275, 302
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                1287, 170
            )
        )
    )

/**
 * The numeric suffix is part of the key itself, network_error3, and the id carries the same
 * suffix.
 */
private fun buildNetworkError3(): StringResource =
    StringResource(
        id = "string:network_error3",
        key = "network_error3",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                2578, 114
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                1458, 66
            )
        )
    )

/**
 * Here the Russian size 41 is smaller than the default size 53, so neither file is assumed to be
 * longer for a given key.
 */
private fun buildNoConnection(): StringResource =
    StringResource(
        id = "string:no_connection",
        key = "no_connection",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                2693, 41
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                1525, 53
            )
        )
    )

/**
 * A Russian locale reads size 285 at offset 2735; any other locale reads size 173 at offset 1579.
 */
private fun buildOpenOurVkGroup(): StringResource =
    StringResource(
        id = "string:open_our_vk_group",
        key = "open_our_vk_group",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                2735, 285
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                1579, 173
            )
        )
    )

/**
 * Runs only on the first read of LazyDefaults.seemsSomethingWentWrong; later reads reuse the
 * object it returned.
 */
private fun buildSeemsSomethingWentWrong(): StringResource =
    StringResource(
        id = "string:seems_something_went_wrong",
        key = "seems_something_went_wrong",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                3021, 158
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                1753, 98
            )
        )
    )

/**
 * A Russian locale reads size 58 at offset 3180; every other locale falls back to size 38 at
 * offset 1852.
 */
private fun buildServerOff(): StringResource =
    StringResource(
        id = "string:server_off",
        key = "server_off",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                3180, 58
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                1852, 38
            )
        )
    )

/**
 * Same two-item layout; only the key, the id and the four position numbers distinguish it from its
 * neighbours.
 */
private fun buildUnknownError(): StringResource =
    StringResource(
        id = "string:unknown_error",
        key = "unknown_error",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                3239, 69
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                1891, 41
            )
        )
    )

/**
 * A Russian locale reads size 68 at offset 3309; any other locale reads size 48 at offset 1933.
 */
private fun buildValidationError(): StringResource =
    StringResource(
        id = "string:validation_error",
        key = "validation_error",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                3309, 68
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                1933, 48
            )
        )
    )

/**
 * The Russian item sits at offset 4518, the highest offset in the values-ru file among these
 * builders, and the default item at 2634.
 */
private fun buildYourAccountWasBanned(): StringResource =
    StringResource(
        id = "string:your_account_was_banned",
        key = "your_account_was_banned",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                4518, 95
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                2634, 63
            )
        )
    )

/**
 * The largest entries in this set, size 1139 in the Russian file and 651 in the default, which are
 * built and loaded only on demand through the lazy field.
 */
private fun buildYourAccountWasBannedDescription(): StringResource =
    StringResource(
        id = "string:your_account_was_banned_description",
        key = "your_account_was_banned_description",
        items = setOf(
            ResourceItem(
                setOf(LanguageQualifier("ru")),
                "composeResources/ru.welbezo.notification/values-ru/strings.commonMain.cvr",
                3378, 1139
            ),
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.notification/values/strings.commonMain.cvr",
                1982, 651
            )
        )
    )

/**
 * Forwards to the cached field exactly as deprecatedApp does; the receiver takes no part in the
 * result.
 */
internal val NoOp.deprecatedAppDesc: StringResource
    get() = LazyDefaults.deprecatedAppDesc

internal val NoOp.disabledForGuests: StringResource
    get() = LazyDefaults.disabledForGuests

internal val NoOp.disabledForGuestsLogin: StringResource
    get() = LazyDefaults.disabledForGuestsLogin

/**
 * Because the getter forwards instead of storing its own value, the first read triggers buildError
 * and every later read returns the cached instance.
 */
internal val NoOp.error: StringResource
    get() = LazyDefaults.error

internal val NoOp.errorOnServer: StringResource
    get() = LazyDefaults.errorOnServer

internal val NoOp.errorOnServerDesc: StringResource
    get() = LazyDefaults.errorOnServerDesc

internal val NoOp.errorWithUnknownCode: StringResource
    get() = LazyDefaults.errorWithUnknownCode

internal val NoOp.incorrectServerResponse: StringResource
    get() = LazyDefaults.incorrectServerResponse

internal val NoOp.incorrectServerResponseDesc: StringResource
    get() = LazyDefaults.incorrectServerResponseDesc

internal val NoOp.messageFromServer: StringResource
    get() = LazyDefaults.messageFromServer

/**
 * Reading this through any NoOp receiver yields the same object that LazyDefaults.networkError2
 * returns directly.
 */
internal val NoOp.networkError2: StringResource
    get() = LazyDefaults.networkError2

internal val NoOp.networkError3: StringResource
    get() = LazyDefaults.networkError3

internal val NoOp.noConnection: StringResource
    get() = LazyDefaults.noConnection

internal val NoOp.openOurVkGroup: StringResource
    get() = LazyDefaults.openOurVkGroup

internal val NoOp.seemsSomethingWentWrong: StringResource
    get() = LazyDefaults.seemsSomethingWentWrong

internal val NoOp.serverOff: StringResource
    get() = LazyDefaults.serverOff

internal val NoOp.unknownError: StringResource
    get() = LazyDefaults.unknownError

/**
 * Last forwarding getter; like the others it has no backing field of its own, so it adds no state
 * beyond LazyDefaults.
 */
internal val NoOp.validationError: StringResource
    get() = LazyDefaults.validationError
