package app.resources2

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The account screens' Compose strings (values/account.commonMain.cvr; the numbers are each
 * entry's byte offset and length in that file).
 */
@OptIn(ExperimentalResourceApi::class)
private fun accountString(key: String, offset: Long, size: Long): StringResource = StringResource(
    "string:$key",
    key,
    setOf(
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/values/account.commonMain.cvr",
            offset,
            size,
        ),
    ),
)

/**
 * The avatar preview's labels, read as StringResources.getUploadAvatar(group) and getUpdated(group).
 */
object StringResources {
    fun getUploadAvatar(group: ComposeResources.SecondResourceGroup): StringResource = accountString("upload_avatar", 10L, 41L)

    fun getUpdated(group: ComposeResources.SecondResourceGroup): StringResource = accountString("updated", 52L, 27L)
}

/**
 * The generated-style holder the e-mail screens read their strings from: Res.string.<key>.
 */
object Res {
    object string
}

val Res.string.email_field_label: StringResource
    get() = accountString("email_field_label", 80L, 33L)

val Res.string.password_hint: StringResource
    get() = accountString("password_hint", 114L, 33L)

val Res.string.confirmation_code_hint: StringResource
    get() = accountString("confirmation_code_hint", 148L, 90L)

val Res.string.sign_in_button: StringResource
    get() = send_code()

val Res.string.enter_the_confirmation_code: StringResource
    get() = enter_the_confirmation_code()

val ComposeResources.SecondResourceGroup.email_login_subtitle: StringResource
    get() = enter_your_email_address()

val ComposeResources.SecondResourceGroup.confirm_register_title: StringResource
    get() = create_new_account()

val ComposeResources.SecondResourceGroup.confirm_register_message: StringResource
    get() = email_not_registered()
