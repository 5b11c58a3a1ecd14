// Stand-in for the VK Android SDK (com.vk:android-sdk-core), which no registry here serves: an error
// that the VK API answered with. [code] is the API's error_code; [extra] holds the error's other
// fields (captcha_sid, captcha_img, captcha_width, captcha_height, redirect_uri, confirmation_text).
package com.vk.api.sdk.exceptions

import android.os.Bundle

open class VKApiExecutionException(
    val code: Int,
    val apiMethod: String,
    detailMessage: String,
    val extra: Bundle? = null,
) : VKApiException(detailMessage) {
    // Error codes of the VK API.
    val isTooManyRequestsError: Boolean
        get() = code == 6
    val isCaptchaError: Boolean
        get() = code == 14
    val isValidationRequired: Boolean
        get() = code == 17
    val isUserConfirmRequired: Boolean
        get() = code == 24

    val captchaSid: String
        get() = extra?.getString("captcha_sid").orEmpty()
    val captchaImg: String
        get() = extra?.getString("captcha_img").orEmpty()
    val captchaWidth: Int
        get() = extra?.getInt("captcha_width", 0) ?: 0
    val captchaHeight: Int
        get() = extra?.getInt("captcha_height", 0) ?: 0

    /** The page where the user confirms who they are. */
    val validationUrl: String
        get() = extra?.getString("redirect_uri").orEmpty()

    /** The text the user is asked to confirm. */
    val userConfirmText: String
        get() = extra?.getString("confirmation_text").orEmpty()
}
